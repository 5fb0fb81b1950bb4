/*
 * Lets a player holding the troll permission make a named online player hear a series of ghast
 * shriek effects. The sender's permission is checked, then the target is looked up by name, and
 * twelve effects are played at points around the target. A console sender gets no reply, and every
 * path returns true.
 */
package net.brarivio.secon.cmds;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdTroll implements CommandExecutor {
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        if ((sender instanceof Player)) {
            if (SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.secon.troll")) {
                
                // With no name given, the sender gets the wrong-arguments message and the lookup
                // below never reads args[0].
                if (args.length < 1) {
                    sender.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
                    return true;
                }
                Player p = SeCon.plugin.getServer().getPlayer(args[0]); // Save the player-object here
                if (p == null) {
                    sender.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.not-online")));
                    return true;
                }
                
                // Each call takes the target's current location and shifts it by 10 on x and z,
                // alternating between the negative and positive side. For a player at (100, 64,
                // 200), the first call uses (90, 64, 190) and the next one uses (110, 64, 210).
                // The null argument is the effect's data.
                p.playEffect(p.getLocation().subtract(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().add(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().subtract(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().add(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().subtract(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().add(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().subtract(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().add(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().subtract(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().add(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().subtract(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                p.playEffect(p.getLocation().add(10.0, 0.0, 10.0), Effect.GHAST_SHRIEK, null);
                
                // The confirmation names the target so the sender can see which player was
                // matched.
                sender.sendMessage(ChatColor.GOLD + "You have sent a handfull of Effect.GHAST_SHRIEK-packages to the player: " + p.getName());
            } else {
                // The refusal names the permission node that is required.
                sender.sendMessage(ChatColor.RED + "You need the permission: " + "secon.command.secon.troll" + " for that command!");
            }
        }
        return true;
    }
}
