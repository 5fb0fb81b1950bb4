/*
 * Checks whether the plugin manager holds a plugin named Towny whose instance is Towny's main
 * class; an absent or different plugin yields false.
 */
package net.brarivio.secon.utils;

import com.palmergames.bukkit.towny.Towny;

import net.brarivio.secon.SeCon;

import org.bukkit.plugin.Plugin;

public class PluginUtils {
	
	public Boolean isTownyEnabled() {
		Plugin towny = SeCon.plugin.getServer().getPluginManager().getPlugin("Towny");
		if (towny != null && towny instanceof Towny) {
			return true;
		}
		return false;
	}

}
