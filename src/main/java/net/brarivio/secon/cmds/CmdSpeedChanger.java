/*
 * Sets the calling player's fly or walk speed from two arguments, a mode and a number, for example
 * "fly 0.5" or "walk 0.2". The console handler does nothing and returns false.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CmdSpeedChanger extends DeityCommandReceiver {

    @Override
    public boolean onPlayerRunCommand(Player player, String[] args) {
        // With fewer than two arguments nothing happens and true is still returned, and a mode
        // other than "fly" or "walk" is parsed but then ignored.
        if (args.length >= 2 && args[0] != null && args[1] != null) {
            try {
                // Float.valueOf throws NumberFormatException for text that is not a number, such as
                // "fast", and the setters throw IllegalArgumentException outside -1..1.
                float value = Float.valueOf(args[1]);
                
                if (args[0].equalsIgnoreCase("fly")) {
                    player.setFlySpeed(value);
                } else if (args[0].equalsIgnoreCase("walk")) {
                    player.setWalkSpeed(value);
                }
            } catch (IllegalArgumentException e) {
                player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.wrong-arguments"));
            }
        }

        return true;
    }

    @Override
    public boolean onConsoleRunCommand(String[] args) {
        return false;
    }
}
