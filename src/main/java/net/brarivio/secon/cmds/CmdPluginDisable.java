/*
 * Disables a loaded plugin named by the first argument, comparing it without regard to case
 * against each plugin the plugin manager knows. The first match is disabled and the method returns
 * at once. With no match it returns true without any message. A NullPointerException while
 * disabling is logged and makes the command return false. A missing argument gets the
 * wrong-arguments notice.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CmdPluginDisable extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		if (args.length < 1 || args[0] == null) {DeityAPI.getAPI().getChatAPI().outWarn("SeCon", SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return true;}
		  // Matching ignores case, so "myplugin" finds a plugin named "MyPlugin".
		  for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) { 
			  if (args[0].equalsIgnoreCase(plugin.getName())) {
		    try {
				SeCon.plugin.getServer().getPluginManager().disablePlugin(plugin);
				DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.plugin.language.getNode("info.pluginmanager.disable-message"));
				return true;
			  } catch (NullPointerException n) { DeityAPI.getAPI().getChatAPI().outSevere("SeCon NullPointerException", "Console has failed command /plugin disable [" + plugin.getName() + "]"); return false;}
		}
	}    return true;
}


	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		if (args.length < 1 || args[0] == null) {player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return true;}
		  for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) { 
			  if (args[0].equalsIgnoreCase(plugin.getName())) {
		    try {
				SeCon.plugin.getServer().getPluginManager().disablePlugin(plugin);
				// The player gets the disable message after formatColor, while the console version
				// logs the raw node.
				player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.pluginmanager.disable-message")));
				return true;
			  } catch (NullPointerException n) { DeityAPI.getAPI().getChatAPI().outWarn("SeCon NullPointerException", "Player " + player.getName() + " has failed command /plugin disable [" + plugin.getName() + "]"); player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return false;}
		}
	}    return true;
}

}
