// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.object;

/** A world listed under worlds: in towny.yml. */
public class TownyWorld {

	private final String name;

	TownyWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Every listed world uses Towny. */
	public boolean isUsingTowny() {
		// Always true here; Towny itself reads a per-world setting.
		return true;
	}
}
