/*
 * Expands chat and language text: colour tags become ChatColor codes, and player and plugin tags
 * become their names. formatChatMessage builds a chat line from a config format, Towny membership
 * and DeityAPI prefixes in two stages. It also keeps three static spy lists, shared by every
 * instance. The activate and deactivate methods change these lists through setSpyMode, and each
 * change tells the player with a language text.
 */
package net.brarivio.secon.utils;

import com.imdeity.deityapi.DeityAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Turns the colour and value tags of the language and chat texts into the server's chat codes, and
 * keeps the spy lists of the town, nation and private-message chats.
 */
public class ChatUtils {

	/**
	 * Public and static, so every ChatUtils instance and every other class sees the same town,
	 * nation and message spy lists.
	 */
	public static List<Player> tcSpyList = new ArrayList<Player>();
	public static List<Player> ncSpyList = new ArrayList<Player>();
	public static List<Player> msgSpyList = new ArrayList<Player>();

	/**
	 * Matches a lower-case tag such as <nationtag>. Tags with capitals or digits never match, so
	 * they skip the template stage.
	 */
	private static final Pattern TAG = Pattern.compile("<([a-z]+)>");

	/**
	 * A colour tag is a ChatColor name in lower case without underscores, e.g. <darkaqua>.
	 */
	public String formatColor(String text) {
		// Each ChatColor value is tried in turn. For example, DARK_AQUA gives the tag <darkaqua>,
		// which is replaced everywhere in the text by that colour's code.
		for (ChatColor color : ChatColor.values()) {
			text = text.replace("<" + color.name().toLowerCase().replace("_", "") + ">", color.toString());
		}
		return text;
	}

	public String formatMessage(String text, Player player) {
		return formatColor(text.replace("<player>", player.getName()));
	}

	public String formatMessage(String text, Plugin plugin) {
		return formatColor(text.replace("<plugin>", plugin.getName()));
	}

	/**
	 * Joins args from index start with single spaces, e.g. [a, b, c] from 1 gives "b c". A start
	 * at or past the end gives the empty string.
	 */
	public String getStringOfArray(String[] args, int start) {
		StringBuilder sb = new StringBuilder();
		for (int i = start; i < args.length; i++) {
			sb.append(i > start ? " " : "").append(args[i]);
		}
		return sb.toString();
	}

	/**
	 * First every tag of the format that has a template under chat.format.values is replaced by
	 * that template, in one pass; then the plain tags take their values, the message last, so its
	 * own text is never read for tags.
	 */
	public String formatChatMessage(String format, String message, Player player) {
		// Towny state is read once, up front. With Towny off every flag is false, and the
		// has-methods are never called.
		boolean towny = SeCon.getAPI().getPluginUtils().isTownyEnabled();
		TownyUtils tu = SeCon.getAPI().getTownyUtils();
		boolean town = towny && tu.hasTown(player);
		boolean nation = towny && tu.hasNation(player);
		boolean title = towny && tu.hasTitle(player);
		boolean surname = towny && tu.hasSurname(player);

		Matcher m = TAG.matcher(format);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String template = getTemplate(m.group(1), town, nation, title, surname);
			// quoteReplacement keeps a $ or backslash in a template literal, instead of letting it
			// be read as a group reference. A null template leaves the tag unchanged for the plain
			// replacements below. appendReplacement does not rescan the text it inserts, so tags
			// inside a template are filled only by those plain replacements.
			m.appendReplacement(sb, Matcher.quoteReplacement(template == null ? m.group() : template));
		}
		m.appendTail(sb);

		// Underscores in the configured separator become spaces, so _:_ turns into " : ".
		String separator = SeCon.plugin.config.getString("chat.format.chat-separator").replace("_", " ");
		String text = sb.toString()
				.replace("<world>", player.getWorld().getName())
				.replace("<player>", player.getName())
				.replace("<town>", towny ? tu.getTownyTown(player) : "")
				.replace("<nation>", towny ? tu.getTownyNation(player) : "")
				.replace("<towntag>", towny ? tu.getTownyTownTag(player) : "")
				.replace("<nationtag>", towny ? tu.getTownyNationTag(player) : "")
				.replace("<title>", towny ? tu.getTownyPlayerTitle(player) : "")
				.replace("<surname>", towny ? tu.getTownyPlayerSurname(player) : "")
				.replace("<prefix>", getDeityText(DeityAPI.getAPI().getChatAPI().getPlayerPrefix(player.getWorld(), player.getName())))
				.replace("<suffix>", getDeityText(DeityAPI.getAPI().getChatAPI().getPlayerSuffix(player.getWorld(), player.getName())))
				.replace("<chatseparator>", separator)
				.replace("<space>", " ")
				.replace("<towncolor>", towny ? tu.getTownColor(player) : "")
				.replace("<nationcolor>", towny ? tu.getNationColor(player) : "")
				.replace("<townyplayercolor>", towny ? tu.getTownyPlayerColor(player) : "");
		// The message goes in after formatColor, so a tag the player types, such as <gold>, stays
		// as typed.
		return formatColor(text).replace("<message>", message);
	}

	/**
	 * The template of a tag, "" for a Towny part that the player lacks, null for a tag without one.
	 */
	private String getTemplate(String tag, boolean town, boolean nation, boolean title, boolean surname) {
		// Key prefix of the templates. world and player use their own name as the key; the Towny
		// tags use keys under towny.
		String values = "chat.format.values.";
		switch (tag) {
		case "world":
		case "player":
			return SeCon.plugin.config.getString(values + tag);
		case "town":
			return town ? SeCon.plugin.config.getString(values + "towny.town") : "";
		case "nation":
			return nation ? SeCon.plugin.config.getString(values + "towny.nation") : "";
		case "title":
			return title ? SeCon.plugin.config.getString(values + "towny.title") : "";
		case "surname":
			return surname ? SeCon.plugin.config.getString(values + "towny.surname") : "";
		// Both combined tags depend only on nation membership, not on town membership.
		case "nationnametownname":
			return nation ? SeCon.plugin.config.getString(values + "towny.nationandtown.name") : "";
		case "nationtagtowntag":
			return nation ? SeCon.plugin.config.getString(values + "towny.nationandtown.tag") : "";
		default:
			return null;
		}
	}

	private String getDeityText(String text) {
		// A null prefix or suffix becomes empty text instead of the word null.
		return text == null ? "" : DeityAPI.getAPI().getUtilAPI().getChatUtils().formatMessage(text, true);
	}

	public void activateSpyModes(Player player) {
		// Each of the three calls sends its own activation text, so the player gets three
		// messages.
		activateMsgSpyMode(player);
		activateTownSpyMode(player);
		activateNationSpyMode(player);
	}

	public void deactivateSpyModes(Player player) {
		deactivateMsgSpyMode(player);
		deactivateTownSpyMode(player);
		deactivateNationSpyMode(player);
	}

	public void activateMsgSpyMode(Player player) {
		setSpyMode(msgSpyList, player, true, "info.spy.activate.msg");
	}

	public void activateTownSpyMode(Player player) {
		setSpyMode(tcSpyList, player, true, "info.spy.activate.town");
	}

	public void activateNationSpyMode(Player player) {
		setSpyMode(ncSpyList, player, true, "info.spy.activate.nation");
	}

	public void deactivateMsgSpyMode(Player player) {
		setSpyMode(msgSpyList, player, false, "info.spy.deactivate.msg");
	}

	public void deactivateTownSpyMode(Player player) {
		setSpyMode(tcSpyList, player, false, "info.spy.deactivate.town");
	}

	public void deactivateNationSpyMode(Player player) {
		setSpyMode(ncSpyList, player, false, "info.spy.deactivate.nation");
	}

	/**
	 * A player stands in a list at most once.
	 */
	private void setSpyMode(List<Player> list, Player player, boolean active, String node) {
		// Removing first means activating twice leaves a single entry, and deactivating an absent
		// player changes nothing. remove matches the player by equals.
		list.remove(player);
		if (active) {
			list.add(player);
		}
		// The text is sent whether or not the list changed.
		player.sendMessage(formatColor(SeCon.plugin.language.getNode(node)));
	}
}
