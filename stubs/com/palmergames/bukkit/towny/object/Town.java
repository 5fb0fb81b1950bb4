// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

/** One object per town name, so towns compare by identity. */
public class Town {

	private final String name;
	String tag;
	Nation nation;
	Resident mayor;
	final List<Resident> residents = new ArrayList<>();

	Town(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasTag() {
		return tag != null && !tag.isEmpty();
	}

	public String getTag() {
		return tag == null ? "" : tag;
	}

	public boolean hasNation() {
		return nation != null;
	}

	public Nation getNation() throws NotRegisteredException {
		if (nation == null) {
			throw new NotRegisteredException(name + " has no nation.");
		}
		return nation;
	}

	public List<Resident> getResidents() {
		return residents;
	}
}
