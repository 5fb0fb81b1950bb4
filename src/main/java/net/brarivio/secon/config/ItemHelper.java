/*
 * Manages the plugin's items.yml with the same static load, save and reload pattern used for
 * commands.yml. loadItemConfig reads the file from the data folder and takes the jar's bundled
 * copy as defaults; reloadItemConfig saves before re-reading so edits are not lost. Unlike the
 * command helper, add and set change only memory, so nothing reaches disk until saveItemConfig or
 * reloadItemConfig runs.
 */
package net.brarivio.secon.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.brarivio.secon.SeCon;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ItemHelper {
	private static FileConfiguration itemConfig = null;
	public static File itemConfigFile = null;

	public static void add(String path, Object obj) {
		// An existing value at the path is never replaced.
		if (!itemConfig.contains(path)) {
			itemConfig.set(path, obj);
		}
	}

	public static boolean contains(String path) {
		return itemConfig.contains(path);
	}

	public static Object get(String path) {
		return itemConfig.get(path);
	}

	public static int getInt(String path) {
		return itemConfig.getInt(path);
	}

	public static FileConfiguration getItemConfig() {
		// The first call loads the file; the save step inside the reload returns early while
		// itemConfig is null.
		if (itemConfig == null) {
			reloadItemConfig();
		}
		return itemConfig;
	}

	public static short getShort(String path) {
		// The cast keeps only the low 16 bits, so a stored 70000 comes back as 4464.
		return (short) getInt(path);
	}

	public static String getString(String path) {
		return itemConfig.getString(path);
	}

	public static List<String> getStringList(String path) {
		return itemConfig.getStringList(path);
	}

	public static void loadItemConfig() {

		if (itemConfigFile == null) {
			itemConfigFile = new File(SeCon.plugin.getDataFolder(), "items.yml");
		}
		itemConfig = YamlConfiguration.loadConfiguration(itemConfigFile);

		// Look for defaults in the jar
		InputStream itemConfStream = SeCon.plugin.getResource("items.yml");
		if (itemConfStream != null) {
			YamlConfiguration itemYamlConf = YamlConfiguration
					.loadConfiguration(itemConfStream);
			// Keys absent from items.yml on disk then fall back to the jar's values.
			itemConfig.setDefaults(itemYamlConf);
		}
	}

	public static void reloadItemConfig() {
		saveItemConfig();
		loadItemConfig();
	}

	public static void saveItemConfig() {
		if (itemConfig == null || itemConfigFile == null) {
			return;
		}
		try {
			getItemConfig().save(itemConfigFile);
		} catch (IOException ex) {
			SeCon.getAPI()
					.getLogger()
					.severe(null, "Could not save config to " + itemConfigFile);
		}
	}

	public static void set(String path, Object obj) {
		itemConfig.set(path, obj);
	}
}
