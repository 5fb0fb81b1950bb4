// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny;

import java.io.File;

import com.palmergames.bukkit.towny.object.TownyUniverse;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Towny plug-in: reads towns, nations, residents, worlds and settings from
 * plugins/Towny/towny.yml each time it is enabled.
 */
public class Towny extends JavaPlugin {

	@Override
	public void onEnable() {
		File file = new File(getDataFolder(), "towny.yml");
		if (!file.exists()) {
			getLogger().warning(file + " is missing; no towns are loaded.");
		}
		YamlConfiguration yml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		TownySettings.load(yml);
		TownyUniverse.load(yml);
	}
}
