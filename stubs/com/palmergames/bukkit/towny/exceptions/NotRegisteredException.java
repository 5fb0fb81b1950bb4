// Stand-in for the Towny plug-in (stubs/): only the members that SeCon calls.
package com.palmergames.bukkit.towny.exceptions;

/** Thrown when a resident, town, nation or world is not known to Towny. */
public class NotRegisteredException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotRegisteredException(String message) {
		super(message);
	}
}
