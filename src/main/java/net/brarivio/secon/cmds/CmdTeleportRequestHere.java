/*
 * Sends a request from the calling player asking another online player to agree to be teleported
 * to the caller, the reverse of the plain request. Pending requests live in the static map tprhdb,
 * keyed by the target and valued by the requester, and a newer request to the same target replaces
 * the older one. The accept command reads and removes these entries, while the deny command shown
 * here checks only the plain request map.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.util.HashMap;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdTeleportRequestHere extends DeityCommandReceiver {
    
    /**
     * Same flow as the plain request except for the map used and the language node telling the
     * target which way the teleport goes; the cast again requires a player sender.
     */
    public static void sendTpRequest(Player target, CommandSender sender) {
        Player p = (Player) sender;
        tprhdb.put(target, sender);
        target.sendMessage(ChatColor.GOLD + DeityAPI.getAPI().getUtilAPI().getChatUtils().formatMessage(DeityAPI.getAPI().getChatAPI().getPlayerPrefix(p.getWorld(), p.getName()), true) + p.getName() + ChatColor.GOLD + " " + SeCon.plugin.language.getNode("info.tp.request-tp-to-him"));
        target.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.global.accept-or-deny-node"));
    }
    /**
     * Kept apart from tprdb so that accepting can tell which direction to teleport.
     */
    public static HashMap<Player, CommandSender> tprhdb = new HashMap<Player, CommandSender>();
    
    @Override
    public boolean onConsoleRunCommand(String[] args) {
        DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
        return true;
    }
    
    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        if (args.length < 1) {
            player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.wrong-arguments"));
            // Unlike the plain request command, a missing name here returns false after the
            // message.
            return false;
        } else {
            
            // getPlayer returns null when no online player has the trimmed name.
            Player t = SeCon.plugin.getServer().getPlayer(args[0].trim());
            if (t == null) {
                player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.player-not-exist"));
                return true;
            } else {
                CmdTeleportRequestHere.sendTpRequest(t, player);
                player.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.global.request-sent-to-player-first") + " " + DeityAPI.getAPI().getUtilAPI().getChatUtils().formatMessage(DeityAPI.getAPI().getChatAPI().getPlayerPrefix(t.getWorld(), t.getName()), true) + t.getName() + ChatColor.GOLD + " " + SeCon.plugin.language.getNode("info.global.request-sent-to-player-second"));
                return true;
            }
        }
    }
}
