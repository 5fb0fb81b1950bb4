// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * All of Towny's data, as last read from towny.yml.
 */
public class TownyUniverse {

	static Map<String, Resident> residents = new HashMap<>();
	static Map<String, TownyWorld> worlds = new HashMap<>();
	private static Map<String, Nation> nations = new HashMap<>();
	private static final TownyDataSource dataSource = new TownyDataSource();

	public static TownyDataSource getDataSource() {
		return dataSource;
	}

	/** The online players among the town's residents. */
	public static List<Player> getOnlinePlayers(Town town) {
		List<Player> online = new ArrayList<>();
		for (Resident resident : town.getResidents()) {
			Player player = Bukkit.getServer().getPlayerExact(resident.getName());
			if (player != null) {
				online.add(player);
			}
		}
		return online;
	}

	/** The online players among the residents of the nation's towns. */
	public static List<Player> getOnlinePlayers(Nation nation) {
		List<Player> online = new ArrayList<>();
		for (Town town : nation.getTowns()) {
			online.addAll(getOnlinePlayers(town));
		}
		return online;
	}

	static String key(String name) {
		return name.toLowerCase(Locale.ROOT);
	}

	/** Replaces all data with what towny.yml holds (worlds:, nations:, towns:, residents:). */
	public static void load(ConfigurationSection yml) {
		residents = new HashMap<>();
		worlds = new HashMap<>();
		nations = new HashMap<>();
		for (String name : yml.getStringList("worlds")) {
			worlds.put(name, new TownyWorld(name));
		}
		ConfigurationSection section = yml.getConfigurationSection("nations");
		if (section != null) {
			for (String name : section.getKeys(false)) {
				Nation nation = nation(name);
				nation.tag = text(section, name + ".tag");
				String king = text(section, name + ".king");
				nation.king = king == null ? null : resident(king);
			}
		}
		section = yml.getConfigurationSection("towns");
		if (section != null) {
			for (String name : section.getKeys(false)) {
				Town town = new Town(name);
				town.tag = text(section, name + ".tag");
				String nation = text(section, name + ".nation");
				if (nation != null) {
					town.nation = nation(nation);
					town.nation.towns.add(town);
				}
				for (String member : section.getStringList(name + ".residents")) {
					join(resident(member), town);
				}
				String mayor = text(section, name + ".mayor");
				if (mayor != null) {
					town.mayor = resident(mayor);
					join(town.mayor, town);
				}
			}
		}
		section = yml.getConfigurationSection("residents");
		if (section != null) {
			for (String name : section.getKeys(false)) {
				Resident resident = resident(name);
				resident.title = text(section, name + ".title");
				resident.surname = text(section, name + ".surname");
			}
		}
	}

	/** The registered resident of that name, registered now if new. */
	private static Resident resident(String name) {
		return residents.computeIfAbsent(key(name), k -> new Resident(name));
	}

	private static Nation nation(String name) {
		return nations.computeIfAbsent(key(name), k -> new Nation(name));
	}

	/** Moves the resident into the town (a resident has one town). */
	private static void join(Resident resident, Town town) {
		if (resident.town == town) {
			return;
		}
		if (resident.town != null) {
			resident.town.residents.remove(resident);
		}
		resident.town = town;
		town.residents.add(resident);
	}

	private static String text(ConfigurationSection section, String path) {
		Object value = section.get(path);
		return value == null || value instanceof ConfigurationSection ? null : value.toString();
	}
}
