// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.object;

import com.palmergames.bukkit.towny.exceptions.NotRegisteredException;

public class Resident {

	private final String name;
	String title;
	String surname;
	Town town;

	Resident(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasTitle() {
		return title != null && !title.isEmpty();
	}

	public String getTitle() {
		return title == null ? "" : title;
	}

	public boolean hasSurname() {
		return surname != null && !surname.isEmpty();
	}

	public String getSurname() {
		return surname == null ? "" : surname;
	}

	public boolean hasTown() {
		return town != null;
	}

	public Town getTown() throws NotRegisteredException {
		if (town == null) {
			throw new NotRegisteredException(name + " has no town.");
		}
		return town;
	}

	public boolean hasNation() {
		return town != null && town.hasNation();
	}

	/** King of the nation his town belongs to. */
	public boolean isKing() {
		return hasNation() && town.nation.king == this;
	}

	/** Mayor of his town. */
	public boolean isMayor() {
		return town != null && town.mayor == this;
	}
}
