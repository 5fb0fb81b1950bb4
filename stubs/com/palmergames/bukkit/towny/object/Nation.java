// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.object;

import java.util.ArrayList;
import java.util.List;

/** One object per nation name, so nations compare by identity. */
public class Nation {

	private final String name;
	String tag;
	Resident king;
	final List<Town> towns = new ArrayList<>();

	Nation(String name) {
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

	public List<Town> getTowns() {
		return towns;
	}
}
