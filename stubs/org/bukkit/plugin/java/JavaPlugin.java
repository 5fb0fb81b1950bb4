// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder, configFile;
	private ClassLoader classLoader;
	private Logger logger;
	private volatile boolean enabled;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	public JavaPlugin() {
	}

	/** Called once by the server (built-in plug-ins) or the loader, before onLoad. */
	public final void init(Server server, PluginDescriptionFile desc, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.description = desc;
		this.dataFolder = dataFolder;
		this.configFile = new File(dataFolder, "config.yml");
		this.classLoader = loader;
		this.logger = new Server.ConsoleLogger(server, desc.getName());
		for (Map.Entry<String, Map<String, Object>> e : desc.getCommands().entrySet()) {
			PluginCommand c = new PluginCommand(e.getKey(), this);
			Map<String, Object> m = e.getValue();
			c.setAliases(PluginDescriptionFile.list(m.get("aliases")));
			if (m.get("usage") != null) {
				c.setUsage(m.get("usage").toString());
			}
			if (m.get("permission") != null) {
				c.setPermission(m.get("permission").toString());
			}
			commands.put(e.getKey(), c);
		}
	}

	public void onLoad() {
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	/** plugins/NAME, created on first use. */
	public File getDataFolder() {
		// Bukkit's getDataFolder only returns the folder; this stub also creates it.
		if (!dataFolder.exists()) {
			dataFolder.mkdirs();
		}
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** Only the flag: the PluginManager calls onEnable/onDisable around it. */
	public final void setEnabled(boolean enabled) {
		// Bukkit's setEnabled also calls onEnable or onDisable when the state changes; this stub
		// sets only the flag.
		this.enabled = enabled;
	}

	public PluginLoader getPluginLoader() {
		return server.getPluginLoader();
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	/** A resource of the plug-in's own jar or directory (never the parent loader's), or null. */
	public InputStream getResource(String name) {
		if (!(classLoader instanceof URLClassLoader u)) {
			return null;
		}
		URL url = u.findResource(name);
		if (url == null) {
			return null;
		}
		try {
			URLConnection c = url.openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads plugins/NAME/config.yml; the defaults are the plug-in's own config.yml resource. */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream in = getResource("config.yml");
		if (in != null) {
			try (in) {
				config.setDefaults(YamlConfiguration.loadConfiguration(in));
			} catch (IOException e) {
				// closing failed: nothing to do
			}
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/** Copies the config.yml resource into the data folder when no file is there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		try (InputStream in = getResource("config.yml")) {
			// Bukkit throws IllegalArgumentException when no config.yml resource exists; this stub
			// then does nothing.
			if (in != null) {
				getDataFolder();
				Files.copy(in, configFile.toPath());
			}
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/** A command of its plugin.yml, by name or alias (any case); null if not declared. */
	public PluginCommand getCommand(String name) {
		for (PluginCommand c : commands.values()) {
			if (c.getName().equalsIgnoreCase(name)) {
				return c;
			}
		}
		for (PluginCommand c : commands.values()) {
			for (String a : c.getAliases()) {
				if (a.equalsIgnoreCase(name)) {
					return c;
				}
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return description == null ? getClass().getName() : description.getFullName();
	}
}
