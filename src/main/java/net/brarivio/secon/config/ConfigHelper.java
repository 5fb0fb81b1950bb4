/*
 * Wraps the plugin's main configuration returned by SeCon.plugin.getConfig and reads typed values
 * from it. initConfigValues copies MySQL, Towny support and command-menu item settings into public
 * static fields; these are a snapshot, so later changes made with setConfigValue or addConfigValue
 * reach the fields only when initConfigValues runs again. The write helpers save the configuration
 * to disk and then reload it, so memory and file match after each call.
 */
package net.brarivio.secon.config;

import java.util.List;

import net.brarivio.secon.SeCon;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigHelper {

	public static String CONFIG_MYSQL_DATABASE_PREFIX;
	public static String CONFIG_MYSQL_DATABASE_PASSWORD;
	public static String CONFIG_MYSQL_DATABASE_USERNAME;
	public static String CONFIG_MYSQL_DATABASE_NAME;
	public static String CONFIG_MYSQL_SERVER_PORT;
	public static String CONFIG_MYSQL_SERVER_ADDRESS;

	public static boolean SUPPORT_TOWNY_ENABLED;
	public static boolean SUPPORT_MYSQL_ENABLED;

	public static int CONFIG_CMDMENU_CMDITEM_BUKKIT_ITEM_ID;
	public static int CONFIG_CMDMENU_CMDITEM_BUKKIT_ITEM_DAMAGE;
	public static int CONFIG_CMDMENU_CMDITEM_SECON_ITEM_ID;
	public static int CONFIG_CMDMENU_CMDITEM_SECON_ITEM_DAMAGE;
	public static int CONFIG_CMDMENU_CMDITEM_MARKED_ITEM_DAMAGE;
	public static int CONFIG_CMDMENU_CMDITEM_MARKED_ITEM_ID;

	/**
	 * Existing values are kept; only a missing path is set, saved and reloaded, so a call on a
	 * path already present does no disk work.
	 */
	public static void addConfigValue(String path, Object value) {
		if (!(getConfig().contains(path))) {
			getConfig().set(path, value);
			saveConfig();
			reloadConfig();
		}
	}

	/**
	 * Returns a boxed Boolean, unlike the primitive boolean fields filled below.
	 */
	public static Boolean containsPath(String path) {
		return getConfig().contains(path);
	}

	public static Object get(String path) {
		return getConfig().get(path);
	}

	public static Object get(String path, Object obj) {
		return getConfig().get(path, obj);
	}

	public static Boolean getBoolean(String path) {
		return getConfig().getBoolean(path);
	}

	public static List<Boolean> getBooleanList(String path) {
		return getConfig().getBooleanList(path);
	}

	public static FileConfiguration getConfig() {
		return SeCon.plugin.getConfig();
	}

	public static int getInt(String path) {
		return getConfig().getInt(path);
	}

	public static Long getLong(String path) {
		return getConfig().getLong(path);
	}

	public static Object getObject(String path) {
		return getConfig().get(path);
	}

	public static String getString(String path) {
		return getConfig().getString(path);
	}

	public static String getString(String path, String def) {
		return getConfig().getString(path, def);
	}

	public static void initConfigValues() {
		// For a path missing from both file and defaults, getString yields null, getBoolean false
		// and getInt 0, so these fields take those values.
		CONFIG_MYSQL_DATABASE_PREFIX = getString("mysql.database.prefix");
		CONFIG_MYSQL_DATABASE_PASSWORD = getString("mysql.database.password");
		CONFIG_MYSQL_DATABASE_USERNAME = getString("mysql.database.username");
		CONFIG_MYSQL_DATABASE_NAME = getString("mysql.database.name");
		CONFIG_MYSQL_SERVER_PORT = getString("mysql.port");
		CONFIG_MYSQL_SERVER_ADDRESS = getString("mysql.address");
		SUPPORT_TOWNY_ENABLED = getBoolean("support.towny.enabled");
		SUPPORT_MYSQL_ENABLED = getBoolean("support.mysql.enabled");

		// Each of the three command-menu item kinds, bukkit, secon and marked, gets an item id and
		// a damage value.
		CONFIG_CMDMENU_CMDITEM_BUKKIT_ITEM_DAMAGE = getInt("command-menu.cmd-item.bukkit.damage-value");
		CONFIG_CMDMENU_CMDITEM_BUKKIT_ITEM_ID = getInt("command-menu.cmd-item.bukkit.id");
		CONFIG_CMDMENU_CMDITEM_SECON_ITEM_DAMAGE = getInt("command-menu.cmd-item.secon.damage-value");
		CONFIG_CMDMENU_CMDITEM_SECON_ITEM_ID = getInt("command-menu.cmd-item.secon.id");
		CONFIG_CMDMENU_CMDITEM_MARKED_ITEM_DAMAGE = getInt("command-menu.cmd-item.marked.damage-value");
		CONFIG_CMDMENU_CMDITEM_MARKED_ITEM_ID = getInt("command-menu.cmd-item.marked.id");
	}

	public static void reloadConfig() {
		SeCon.plugin.reloadConfig();
	}

	public static void saveConfig() {
		SeCon.plugin.saveConfig();
	}

	/**
	 * Unlike addConfigValue, this overwrites a value already present before saving and reloading.
	 */
	public static void setConfigValue(String path, Object value) {
		getConfig().set(path, value);
		saveConfig();
		reloadConfig();
	}

}
