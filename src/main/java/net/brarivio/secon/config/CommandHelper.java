package net.brarivio.secon.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import net.brarivio.secon.SeCon;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Builds the list of command-menu items a player may use. Commands from the SeCon addon map are
 * merged with commands declared by every loaded plugin, then each entry with a permission node the
 * player lacks is dropped.
 */
public class CommandHelper {
	private static FileConfiguration commandConfig = null;
	public static File commandConfigFile = null;

	/**
	 * The node is written only when the path is missing, but the save and reload run either way,
	 * so any pending set calls are also persisted.
	 */
	public static void addNode(String path, String str) {
		if (!commandConfig.contains(path)) {
			commandConfig.set(path, str);
		}
		saveCommandConfig();
		reloadCommandConfig();

	}

	public static boolean contains(String path) {
		return commandConfig.contains(path);
	}

	public static Object get(String path) {
		return commandConfig.get(path);
	}

	public static boolean getBoolean(String path) {
		return commandConfig.getBoolean(path);
	}

	public static FileConfiguration getCommandConfig() {
		if (commandConfig == null) {
			// On the first call the save step inside reload returns early because commandConfig is
			// still null, and then the file is loaded.
			reloadCommandConfig();
		}
		return commandConfig;
	}

	public static int getInt(String path) {
		return commandConfig.getInt(path);
	}

	public static String getString(String path) {
		return commandConfig.getString(path);
	}

	public static List<String> getStringList(String path) {
		return commandConfig.getStringList(path);
	}

	public static void loadCommandConfig() {

		// The File is built once and reused by later loads and saves.
		if (commandConfigFile == null) {
			commandConfigFile = new File(SeCon.plugin.getDataFolder(),
					"commands.yml");
		}
		commandConfig = YamlConfiguration.loadConfiguration(commandConfigFile);

		// Look for defaults in the jar
		InputStream cmdConfStream = SeCon.plugin.getResource("commands.yml");
		if (cmdConfStream != null) {
			YamlConfiguration cmdYamlConf = YamlConfiguration
					.loadConfiguration(cmdConfStream);
			// Keys absent from commands.yml on disk then fall back to the values in the jar's
			// copy.
			commandConfig.setDefaults(cmdYamlConf);
		}
	}

	public static void reloadCommandConfig() {
		saveCommandConfig();
		loadCommandConfig();
	}

	public static void saveCommandConfig() {
		// Nothing is saved before the first load, because there is nothing in memory to write yet.
		if (commandConfig == null || commandConfigFile == null) {
			return;
		}
		try {
			getCommandConfig().save(commandConfigFile);
		} catch (IOException ex) {
			SeCon.getAPI()
					.getLogger()
					.severe(null,
							"Could not save config to " + commandConfigFile);
		}
	}

	public static void set(String path, Object obj) {
		commandConfig.set(path, obj);
	}
}
