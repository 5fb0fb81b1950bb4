// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	/** options().copyDefaults(true): save() also writes the default values that the file lacks. */
	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}

	private final Options options = new Options();

	public Options options() {
		return options;
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new ConfigurationSection();
		}
		defaults.set(path, value);
	}

	public abstract String saveToString();

	public abstract void loadFromString(String text) throws IOException;

	public void load(File file) throws IOException {
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}

	/** Creates the parent folders. */
	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	/** What save() writes: the values, plus the missing defaults when copyDefaults is on. */
	protected Map<String, Object> valuesToSave() {
		Map<String, Object> m = toMap();
		if (options.copyDefaults && defaults != null) {
			merge(m, defaults.toMap());
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((k, v) -> {
			Object have = into.get(k);
			if (have == null) {
				into.put(k, v);
			} else if (have instanceof Map && v instanceof Map) {
				merge((Map<String, Object>) have, (Map<String, Object>) v);
			}
		});
	}
}
