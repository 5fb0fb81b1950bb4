/*
 * Flips one player's allow-flight flag and reports the new state using language nodes. From the
 * console, the first argument names an online player, who is also told of the change. From a
 * player, the caller's own flag is flipped and any arguments are ignored.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CmdFly extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		// With no argument, the console call changes nothing and still returns true.
		if (args.length > 0 && args[0] != null) {
			// getPlayer accepts a name prefix as well as a full name; null means no online player
			// matched.
			Player p = SeCon.plugin.getServer().getPlayer(args[0]);
			if (p == null) {
				DeityAPI.getAPI().getChatAPI().outWarn("SeCon", SeCon.plugin.language.getNode("info.global.player-not-exist"));
			} else {
				if (!p.getAllowFlight()) {
					p.setAllowFlight(true);
					DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.plugin.language.getNode("info.fly.activated"));
					p.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.fly.activated"));
				} else if (p.getAllowFlight()) {
					p.setAllowFlight(false);
					DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.plugin.language.getNode("info.fly.deactivated"));
					p.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.fly.deactivated"));
				}
			}
		}
		return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		// Each call flips the flag: false becomes true and true becomes false.
		if (!player.getAllowFlight()) {
			player.setAllowFlight(true);
			player.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.fly.activated"));
		} else if (player.getAllowFlight()) {
			player.setAllowFlight(false);
			player.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.fly.deactivated"));
		}
		return true;
	}

}
