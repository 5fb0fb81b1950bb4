// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi.api;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A plug-in's language.yml: the file's texts win over the defaults the plug-in adds.
 */
public class DeityLanguage {

	private final File file;
	private final Logger logger;
	private final YamlConfiguration values;
	/** key -> default text; a key added again keeps the last text. */
	private final Map<String, String> defaults = new LinkedHashMap<>();

	public DeityLanguage(File file, Logger logger) {
		this.file = file;
		this.logger = logger;
		this.values = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
	}

	public void addDefaultLanguageValue(String key, String value) {
		defaults.put(key, value);
	}

	/** The file's text for the key, else the default, else null. */
	public String getNode(String key) {
		Object value = values.get(key);
		if (value != null && !(value instanceof ConfigurationSection)) {
			return value.toString();
		}
		return defaults.get(key);
	}

	/** Writes the file's own texts plus the defaults for keys it lacks. */
	public void save() {
		for (Map.Entry<String, String> entry : defaults.entrySet()) {
			if (!values.contains(entry.getKey())) {
				values.set(entry.getKey(), entry.getValue());
			}
		}
		try {
			file.getParentFile().mkdirs();
			values.save(file);
		} catch (IOException e) {
			logger.warning("Could not save " + file + ": " + e.getMessage());
		}
	}
}
