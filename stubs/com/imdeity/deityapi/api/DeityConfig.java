// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi.api;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in's config.yml (through getConfig()); values written as strings are parsed when read.
 */
public class DeityConfig {

	private final JavaPlugin plugin;

	public DeityConfig(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * Writes the value to config.yml when the file lacks the path, so the admin can edit it there
	 * (a default from the plug-in's own config.yml wins over value).
	 */
	public void addDefaultConfigValue(String path, Object value) {
		FileConfiguration file = plugin.getConfig();
		if (!file.isSet(path)) {
			file.set(path, file.contains(path) ? file.get(path) : value);
			plugin.saveConfig();
		}
	}

	/** The value as text; null when absent or a section. */
	public String getString(String path) {
		Object value = plugin.getConfig().get(path);
		if (value == null || value instanceof ConfigurationSection) {
			return null;
		}
		return value.toString();
	}

	/** True for Boolean true and for the text "true". */
	public boolean getBoolean(String path) {
		Object value = plugin.getConfig().get(path);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return value != null && value.toString().trim().equalsIgnoreCase("true");
	}

	/** A number or a numeric text; 0 otherwise. */
	public long getLong(String path) {
		Object value = plugin.getConfig().get(path);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		try {
			return value == null ? 0 : Long.parseLong(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
