// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin;

/** A name in depend that is not loaded. */
public class UnknownDependencyException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public UnknownDependencyException(String message) {
		super(message);
	}
}
