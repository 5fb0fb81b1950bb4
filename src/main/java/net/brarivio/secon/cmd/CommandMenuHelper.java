/*
 * Manages the plugin's commands.yml through static state shared by every method. loadCommandConfig
 * reads the file from the plugin data folder and attaches the jar's bundled copy as defaults.
 * reloadCommandConfig saves the in-memory copy first and then re-reads it, so edits made with set
 * or addNode survive. The accessors read commandConfig directly, so loadCommandConfig or
 * getCommandConfig must run before them.
 */
package net.brarivio.secon.cmd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.brarivio.secon.addon.SeConAddonManager;
import net.brarivio.secon.addon.SeConCommand;
import net.brarivio.secon.itemmenu.MenuItem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandMenuHelper {

	public static List<MenuItem> createCommandList(Player player) {
		// A TreeMap keeps the menu sorted by command name; plugin commands are put after the addon
		// map, so a plugin command replaces an addon command of the same name.
		Map<String, Object> commands = new TreeMap<String, Object>();
		commands.putAll(SeConAddonManager.getCommandMap());
		for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			if (plugin.getDescription().getCommands() != null) {
				for (String cmdName : plugin.getDescription().getCommands()
						.keySet()) {
					if (cmdName != null) {

						commands.put(cmdName, Bukkit.getPluginCommand(cmdName));
					}
				}

			}
		}

		List<MenuItem> items = new ArrayList<MenuItem>();
		for (String cmdName : commands.keySet()) {
			// A null value, as returned when no plugin command exists under a name, matches
			// neither instanceof check below and is skipped.
			Object rawCmd = commands.get(cmdName);
			if (rawCmd instanceof Command) {
				Command cmd = (Command) rawCmd;
				// A null permission leaves the command visible to everyone; otherwise the item is
				// left out when the player lacks that node.
				if (cmd.getPermission() != null
						&& !player.hasPermission(cmd.getPermission())) {
					continue;
				}

				items.add(new CommandMenuItem(cmd));
			} else if (rawCmd instanceof SeConCommand) {
				SeConCommand cmd = (SeConCommand) rawCmd;
				if (cmd.getPermission() != null
						&& !player.hasPermission(cmd.getPermission())) {
					continue;
				}
				items.add(new CommandMenuItem(cmd));
			}
		}
		return items;
	}
}
