/*
 * Lists each plugin the plugin manager knows by name: green when enabled, red when not, each
 * followed by a white colour code. The console version prints the list's bracketed string to the
 * log, and the player version sends it to the caller.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.util.ArrayList;
import java.util.List;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CmdPluginList extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		List<String> pluginList = new ArrayList<String>();
		for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) {
	          // Exactly one of the two tests holds, so each plugin is added once.
	          if (plugin.isEnabled())  {
	            pluginList.add(ChatColor.GREEN + plugin.getName() + ChatColor.WHITE);
	          }
	            if (!plugin.isEnabled()) {
	              pluginList.add(ChatColor.RED + plugin.getName() + ChatColor.WHITE);
	            }
	          }
		// ArrayList.toString writes the entries comma-separated inside square brackets.
		DeityAPI.getAPI().getChatAPI().out("SeCon", ChatColor.DARK_GREEN + "Plugins: " + ChatColor.WHITE + pluginList.toString());
		return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		List<String> pluginList = new ArrayList<String>();
        for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) {
          if (plugin.isEnabled())  {
            pluginList.add(ChatColor.GREEN + plugin.getName() + ChatColor.WHITE);
          }
          if (!plugin.isEnabled()) {
            pluginList.add(ChatColor.RED + plugin.getName() + ChatColor.WHITE);
          }
        }
        // Only the player version appends this extra white entry, so it appears as one more
        // element after the last comma.
        pluginList.add(ChatColor.WHITE.toString());
        player.sendMessage(ChatColor.DARK_GREEN + "Plugins: " + ChatColor.WHITE + pluginList.toString());
        return true;
        }

}
