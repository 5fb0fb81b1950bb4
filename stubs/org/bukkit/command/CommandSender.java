// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	boolean hasPermission(String node);

	boolean isOp();
}
