// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/** A FileConfiguration over SnakeYAML: nested maps are sections, block style when saved. */
public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration; a broken one is logged and gives an empty one. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (file.exists()) {
			try {
				c.load(file);
			} catch (IOException | RuntimeException e) {
				Bukkit.getLogger().severe("Cannot load " + file + ": " + e);
				return new YamlConfiguration();
			}
		}
		return c;
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | RuntimeException e) {
			Bukkit.getLogger().severe("Cannot load configuration from stream: " + e);
			return new YamlConfiguration();
		}
		return c;
	}

	@Override
	public void loadFromString(String text) throws IOException {
		Object yaml;
		try {
			yaml = new Yaml(new SafeConstructor(new LoaderOptions())).load(text);
		} catch (RuntimeException e) {
			// Bad YAML throws IOException here, while Bukkit throws InvalidConfigurationException.
			throw new IOException("Invalid YAML: " + e.getMessage(), e);
		}
		if (yaml != null && !(yaml instanceof Map)) {
			throw new IOException("The top level is not a map");
		}
		for (String key : getKeys(false)) {
			set(key, null);
		}
		if (yaml != null) {
			((Map<?, ?>) yaml).forEach((k, v) -> set(String.valueOf(k), v));
		}
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		String text = new Yaml(options).dump(toMap());
		return text.equals("{}\n") ? "" : text;
	}
}
