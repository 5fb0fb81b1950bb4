// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidPluginException(String message) {
		super(message);
	}

	public InvalidPluginException(String message, Throwable cause) {
		super(message, cause);
	}
}
