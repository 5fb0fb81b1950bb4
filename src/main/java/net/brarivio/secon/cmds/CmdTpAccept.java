/*
 * Accepts a pending teleport request addressed to the calling player, checking tprdb first and
 * then tprhdb, so when both hold an entry only the plain request is handled in one call. The two
 * branches pass the players to the teleport utility in opposite order, which gives the two
 * directions. A non-empty string returned by teleport is shown as an error, and the entry is then
 * kept, so the same request can be accepted again.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CmdTpAccept extends DeityCommandReceiver {
    
    @Override
    public boolean onConsoleRunCommand(String[] args) {
        DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
        return true;
    }
    
    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        if (CmdTeleportRequest.tprdb.containsKey(player)) {
            // The cast relies on sendTpRequest having stored only Player senders.
            Player t = (Player) CmdTeleportRequest.tprdb.get(player);
            // Both players are told of the acceptance before the teleport runs, so they see it
            // even when teleport then reports an error.
            player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.tp.tp-request-accepted")));
            t.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.tp.your-tp-request-accepted")));
            String error = SeCon.getAPI().getSeConUtils().teleport(t, player);
            if (!error.isEmpty()) {
                player.sendMessage(ChatColor.RED + error);
                return true;
            }
            // The entry is removed only after a successful teleport.
            CmdTeleportRequest.tprdb.remove(player);
            return true;
        }
        else if (CmdTeleportRequestHere.tprhdb.containsKey(player)) {
            Player t = (Player) CmdTeleportRequestHere.tprhdb.get(player);
            player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.tp.tp-request-accepted")));
            t.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.tp.your-tp-request-accepted")));
            String error = SeCon.getAPI().getSeConUtils().teleport(player, t);
            if (!error.isEmpty()) {
                player.sendMessage(ChatColor.RED + error);
                return true;
            }
            CmdTeleportRequestHere.tprhdb.remove(player);
            return true;
        }
        
        // Sent when neither map holds an entry for this player.
        player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.tp.no-request-pending"));
        return true;
    }
}
