// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	boolean isEnabled();

	Server getServer();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	Logger getLogger();

	FileConfiguration getConfig();

	PluginLoader getPluginLoader();
}
