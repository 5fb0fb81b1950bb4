// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The DeityAPI plug-in: a single instance that hands out the chat, permission, util and data
 * helpers.
 */
public class DeityAPI extends JavaPlugin {

	private static DeityAPI instance;

	private final ChatAPI chatAPI = new ChatAPI();
	private final PermAPI permAPI = new PermAPI();
	private final UtilAPI utilAPI = new UtilAPI();
	private final DataAPI dataAPI = new DataAPI();

	public DeityAPI() {
		instance = this;
	}

	/** The one instance; created here when the server has not made one yet. */
	public static DeityAPI getAPI() {
		if (instance == null) {
			new DeityAPI();
		}
		return instance;
	}

	public ChatAPI getChatAPI() {
		return chatAPI;
	}

	public PermAPI getPermAPI() {
		return permAPI;
	}

	public UtilAPI getUtilAPI() {
		return utilAPI;
	}

	public DataAPI getDataAPI() {
		return dataAPI;
	}

	/** plugins/DeityAPI/config.yml, where prefixes: and suffixes: are kept. */
	private File configFile() {
		File folder = null;
		try {
			folder = getDataFolder();
		} catch (RuntimeException e) {
			// not initialised by the server
		}
		if (folder == null) {
			folder = new File("plugins", "DeityAPI");
		}
		return new File(folder, "config.yml");
	}

	/** Console log and player messages, plus the prefixes and suffixes from config.yml. */
	public class ChatAPI {

		public void out(String prefix, String msg) {
			log(Level.INFO, prefix, msg);
		}

		public void outWarn(String prefix, String msg) {
			log(Level.WARNING, prefix, msg);
		}

		public void outSevere(String prefix, String msg) {
			log(Level.SEVERE, prefix, msg);
		}

		private void log(Level level, String prefix, String msg) {
			Logger logger = Bukkit.getServer() != null ? Bukkit.getServer().getLogger() : Logger.getLogger("Minecraft");
			logger.log(level, "[" + prefix + "] " + msg);
		}

		public void sendPlayerMessage(Player player, String prefix, String msg) {
			player.sendMessage(ChatColor.GOLD + "[" + prefix + "] " + ChatColor.WHITE + msg);
		}

		public void sendPlayerWarning(Player player, String prefix, String msg) {
			player.sendMessage(ChatColor.GOLD + "[" + prefix + "] " + ChatColor.RED + msg);
		}

		/** The player's entry under prefixes: in config.yml, "" when none (the world is not used). */
		public String getPlayerPrefix(World world, String playerName) {
			return lookUp("prefixes", playerName);
		}

		/** The player's entry under suffixes: in config.yml, "" when none. */
		public String getPlayerSuffix(World world, String playerName) {
			return lookUp("suffixes", playerName);
		}

		private String lookUp(String section, String playerName) {
			File file = configFile();
			if (playerName == null || !file.exists()) {
				return "";
			}
			Object value = YamlConfiguration.loadConfiguration(file).get(section + "." + playerName);
			return value == null ? "" : value.toString();
		}
	}

	public static class PermAPI {

		public boolean hasPermission(Player player, String node) {
			return player.hasPermission(node);
		}
	}

	public static class UtilAPI {

		private final ChatUtils chatUtils = new ChatUtils();

		public ChatUtils getChatUtils() {
			return chatUtils;
		}
	}

	public static class ChatUtils {

		/** &-codes become colours when colour is true, and are stripped when it is false. */
		public String formatMessage(String text, boolean colour) {
			if (text == null) {
				return null;
			}
			String coloured = ChatColor.translateAlternateColorCodes('&', text);
			return colour ? coloured : ChatColor.stripColor(coloured);
		}
	}

	public static class DataAPI {

		private final MySQL mySQL = new MySQL();

		public MySQL getMySQL() {
			return mySQL;
		}
	}

	/** Only the table naming; no connection is made. */
	public static class MySQL {

		public String tableName(String prefix, String name) {
			return prefix + name;
		}
	}
}
