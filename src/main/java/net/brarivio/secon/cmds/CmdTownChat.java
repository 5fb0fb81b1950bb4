/*
 * Handles town chat for a player: with arguments the words are written as a town chat message, and
 * without any it toggles town chat for that player. The command requires Towny to be enabled, a
 * player sender and the town chat permission, and any other case returns false.
 */
package net.brarivio.secon.cmds;

import net.brarivio.secon.SeCon;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdTownChat implements CommandExecutor {
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        if (SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
            
            if ((sender instanceof Player) && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.chat.townchat")) {
                
                if (args.length >= 1) {
                    // All arguments are handed over as an array, and the sender is looked up again
                    // by name rather than cast.
                    SeCon.getAPI().getTownyUtils().writeInTownChat(args, SeCon.plugin.getServer().getPlayer(sender.getName()));
                    return true;
                }
                
                SeCon.getAPI().getTownyUtils().toggleTownChat(((Player) sender).getPlayer());
                return true;
            }
            
        } else {
            sender.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.plugin.towny-not-enabled")));
        }
        
        // Reached when Towny is off, which is the only case with a message, or when the sender is
        // not a permitted player, which gets no reply.
        return false;
    }
}
