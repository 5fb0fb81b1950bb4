/*
 * Denies the calling player's pending plain teleport request: both players get a message and the
 * entry in CmdTeleportRequest.tprdb is removed. Only that map is consulted, so a request held in
 * CmdTeleportRequestHere.tprhdb gets the no-request reply and stays stored.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CmdTpDeny extends DeityCommandReceiver {
    
    @Override
    public boolean onConsoleRunCommand(String[] args) {
        DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
        return true;
    }
    
    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        if(CmdTeleportRequest.tprdb.containsKey(player)){
            // The cast relies on sendTpRequest storing only Player senders.
            Player t  = (Player) CmdTeleportRequest.tprdb.get(player);
            player.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.tp.tp-request-denied"));
            t.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.tp.your-tp-request-denied"));
            CmdTeleportRequest.tprdb.remove(player);
            return true;
        }
        player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.tp.no-request-pending"));
        return true;
    }
}
