// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

/** Looks residents and worlds up by name (residents ignoring case). */
public class TownyDataSource {

	public Resident getResident(String name) throws NotRegisteredException {
		Resident resident = name == null ? null : TownyUniverse.residents.get(TownyUniverse.key(name));
		if (resident == null) {
			throw new NotRegisteredException(name + " is not registered.");
		}
		return resident;
	}

	public TownyWorld getWorld(String name) throws NotRegisteredException {
		TownyWorld world = TownyUniverse.worlds.get(name);
		if (world == null) {
			throw new NotRegisteredException("World " + name + " is not registered.");
		}
		return world;
	}
}
