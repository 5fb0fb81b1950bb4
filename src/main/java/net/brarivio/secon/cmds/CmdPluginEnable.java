/*
 * Enables a loaded plugin named by the first argument, comparing it without regard to case against
 * each plugin the plugin manager knows. The first match is enabled, a confirmation naming it is
 * sent, and the method returns. A name matching nothing returns true without any message. A
 * NullPointerException while enabling is logged and returns false.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CmdPluginEnable extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		if (args.length < 1 || args[0] == null) {DeityAPI.getAPI().getChatAPI().outWarn("SeCon", SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return true;}
		// Only plugins already loaded are searched; use the load command for a jar not yet loaded.
		for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) { 
		  if (args[0].equalsIgnoreCase(plugin.getName())) {
		    try {
				SeCon.plugin.getServer().getPluginManager().enablePlugin(plugin);
				// The plugin is passed to formatMessage so the enable-message node can refer to
				// it.
				DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.enable-message"), plugin));
				return true;
		    } catch (NullPointerException n) {DeityAPI.getAPI().getChatAPI().outWarn("SeCon NullPointerException", "Console has failed command /plugin enable [" + plugin.getName() + "]"); return false;}
		}
	}   return true;
}


	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		if (args.length < 1 || args[0] == null) {player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return true;}
		for (Plugin plugin : SeCon.plugin.getServer().getPluginManager().getPlugins()) { 
		  if (args[0].equalsIgnoreCase(plugin.getName())) {
		    try {
				SeCon.plugin.getServer().getPluginManager().enablePlugin(plugin);
				player.sendMessage(SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.enable-message"), plugin));
				return true;
		    } catch (NullPointerException n) {DeityAPI.getAPI().getChatAPI().outSevere("SeCon NullPointerException", "Player " + player.getName() + " has failed command /plugin enable [" + plugin.getName() + "]"); return false;}
		}
	}   return true;
}
}
