/*
 * Handles the nation chat command through Towny helpers when Towny is enabled. A permitted player
 * who gives arguments sends them as a nation chat message. Without arguments, the player's nation
 * chat mode is toggled instead. Without Towny, the sender gets a notice.
 */
package net.brarivio.secon.cmds;

import net.brarivio.secon.SeCon;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdNationChat implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (SeCon.getAPI().getPluginUtils().isTownyEnabled()) {
			// Console senders are silently ignored.
			if (sender instanceof Player && SeCon.getAPI().getSeConUtils().hasPermission(((Player) sender).getPlayer(), "secon.command.chat.nationchat")) {
				if (args.length >= 1)  {
					// Passes the whole argument array, and looks the player up again by the
					// sender's name.
					SeCon.getAPI().getTownyUtils().writeInNationChat(args, SeCon.plugin.getServer().getPlayer(sender.getName()));
					return true;
				} else {
					SeCon.getAPI().getTownyUtils().toggleNationChat(((Player) sender).getPlayer());
					return true;
				}
			}
		} else {
			sender.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.plugin.towny-not-enabled")));
		}
		// Every path except a sent message or a toggle returns false.
		return false;
	}



}
