// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny;

import com.palmergames.bukkit.towny.object.Resident;

import org.bukkit.configuration.ConfigurationSection;

/**
 * The rank prefixes and postfixes under settings: in towny.yml.
 */
public class TownySettings {

	private static String kingPrefix = "";
	private static String mayorPrefix = "";
	private static String kingPostfix = "";
	private static String mayorPostfix = "";

	static void load(ConfigurationSection yml) {
		kingPrefix = text(yml, "settings.king_prefix");
		mayorPrefix = text(yml, "settings.mayor_prefix");
		kingPostfix = text(yml, "settings.king_postfix");
		mayorPostfix = text(yml, "settings.mayor_postfix");
	}

	private static String text(ConfigurationSection yml, String path) {
		Object value = yml.get(path);
		return value == null ? "" : value.toString();
	}

	/** The king prefix for a king, null for anyone else; the same rule for the three below. */
	public static String getKingPrefix(Resident resident) {
		return resident.isKing() ? kingPrefix : null;
	}

	public static String getMayorPrefix(Resident resident) {
		return resident.isMayor() ? mayorPrefix : null;
	}

	public static String getKingPostfix(Resident resident) {
		return resident.isKing() ? kingPostfix : null;
	}

	public static String getMayorPostfix(Resident resident) {
		return resident.isMayor() ? mayorPostfix : null;
	}
}
