/*
 * Loads and enables a plugin jar from the server's plugins folder, which is the parent of this
 * plugin's data folder. The first argument names the jar without ".jar". The path built from the
 * argument is checked with isInPluginFolder, so a name containing path parts cannot point outside
 * that folder. Failures from unknown dependencies or invalid plugins are logged to the console,
 * and the player version also tells the player. Every path returns true.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.io.File;
import java.io.IOException;

import net.brarivio.secon.SeCon;

import org.bukkit.entity.Player;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.UnknownDependencyException;

public class CmdPluginLoad extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		if (args.length < 1 || args[0] == null) {DeityAPI.getAPI().getChatAPI().outWarn("SeCon", SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return true;}
		// An argument "Foo" gives the path <plugins folder>/Foo.jar.
		File pluginFile = new File(SeCon.plugin.getDataFolder().getParentFile() + File.separator + args[0] + ".jar");
		// A name such as "../x" resolves above the plugins folder and is rejected with the
		// wrong-arguments notice before anything is loaded.
		if (!isInPluginFolder(pluginFile)) {
			DeityAPI.getAPI().getChatAPI().outWarn("SeCon", SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
			return true;
		}
		try {
			// loadPlugin returns the plugin instance that enablePlugin needs, so loading must come
			// first.
			Plugin plugin = SeCon.plugin.getPluginLoader().loadPlugin(pluginFile);
			SeCon.plugin.getPluginLoader().enablePlugin(plugin);
			DeityAPI.getAPI().getChatAPI().out("SeCon", SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.load-message"), plugin));
		} catch (UnknownDependencyException ude) {
			DeityAPI.getAPI().getChatAPI().outWarn("SeCon UnknownDependencyException", "Console has failed command /plugin" + " load [" + args[0] + "]");
		} catch (InvalidPluginException ipe) {
			DeityAPI.getAPI().getChatAPI().outWarn("SeCon InvalidPluginException", "Console has failed command /plugin" + " load [" + args[0] + "]");
		}
		return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		if (args.length < 1 || args[0] == null) {player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments"))); return true;}
		File pluginFile = new File(SeCon.plugin.getDataFolder().getParentFile() + File.separator + args[0] + ".jar");
		if (!isInPluginFolder(pluginFile)) {
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
			return true;
		}
		try {
			Plugin plugin = SeCon.plugin.getPluginLoader().loadPlugin(pluginFile);
			SeCon.plugin.getPluginLoader().enablePlugin(plugin);
			player.sendMessage(SeCon.getAPI().getChatUtils().formatMessage(SeCon.plugin.language.getNode("info.pluginmanager.load-message"), plugin));
		} catch (UnknownDependencyException ude) {
			DeityAPI.getAPI().getChatAPI().outWarn("SeCon UnknownDependencyException", "Player " + player.getName() + " has failed command /plugin" + " load [" + args[0] + "]");
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
		} catch (InvalidPluginException ipe) {
			DeityAPI.getAPI().getChatAPI().outWarn("SeCon InvalidPluginException", "Player " + player.getName() + " has failed command /plugin" + " load [" + args[0] + "]");
			player.sendMessage(SeCon.getAPI().getChatUtils().formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
		}
		return true;
	}

	/**
	 * Returns true only when the file's canonical path starts with the plugins folder's canonical
	 * path. getCanonicalPath removes "." and ".." segments on both sides, so plugins/../x.jar
	 * fails the test.
	 */
	private static boolean isInPluginFolder(File file) {
		try {
			String base = SeCon.plugin.getDataFolder().getParentFile().getCanonicalPath();
			// The trailing separator keeps a sibling folder whose name starts with the same text,
			// such as "plugins2", from passing the startsWith test.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// If either path cannot be resolved, the file counts as outside the folder and is not
			// loaded.
			return false;
		}
	}

}
