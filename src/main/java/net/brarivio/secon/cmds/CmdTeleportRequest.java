/*
 * Sends a request from the calling player asking another online player to agree to the caller
 * teleporting to them. The static map tprdb holds pending requests, keyed by the target and valued
 * by the requester, and the accept and deny commands read and remove its entries. Because put
 * replaces any earlier value, each target holds at most one pending request of this kind, and a
 * newer request overwrites the older one.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.util.HashMap;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdTeleportRequest extends DeityCommandReceiver {
    
    /**
     * The request is stored before the target is messaged. The cast means the sender must be a
     * Player, and the target sees the requester's chat prefix and name followed by the request
     * text and the accept-or-deny hint.
     */
    public static void sendTpRequest(Player target, CommandSender sender) {
        tprdb.put(target, sender);
        Player p = (Player) sender;
        target.sendMessage(ChatColor.GOLD + DeityAPI.getAPI().getUtilAPI().getChatUtils().formatMessage(DeityAPI.getAPI().getChatAPI().getPlayerPrefix(p.getWorld(), p.getName()), true) + p.getName() + ChatColor.GOLD + " " + SeCon.plugin.language.getNode("info.tp.request-tp-to-you"));
        target.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.global.accept-or-deny-node"));
    }
    /**
     * Entries stay until the target accepts successfully or denies, and no other code shown here
     * removes them.
     */
    public static HashMap<Player, CommandSender> tprdb = new HashMap<Player, CommandSender>();
    
    @Override
    public boolean onConsoleRunCommand(String[] args) {
        // Console use only logs a warning.
        DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
        return true;
    }
    
    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        if (args.length < 1) {
            player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.wrong-arguments"));
            return true;
        }
        
        // The name is trimmed before lookup, and getPlayer returns null when no online player
        // matches it.
        Player t = SeCon.plugin.getServer().getPlayer(args[0].trim());
        if (t == null) {
            player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.player-not-exist"));
            return true;
        } else {
            CmdTeleportRequest.sendTpRequest(t, player);
            // The confirmation sent to the requester wraps the target's prefix and name between
            // two language nodes.
            player.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.global.request-sent-to-player-first") + " " + DeityAPI.getAPI().getUtilAPI().getChatUtils().formatMessage(DeityAPI.getAPI().getChatAPI().getPlayerPrefix(t.getWorld(), t.getName()), true) + t.getName() + ChatColor.GOLD + " " + SeCon.plugin.language.getNode("info.global.request-sent-to-player-second"));
            return true;
        }
    }
}
