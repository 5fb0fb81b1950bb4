// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.command;

import org.bukkit.Server;

/** The console: has every permission; its messages are console lines. */
public class ConsoleCommandSender implements CommandSender {
	private final Server server;

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	public String getName() {
		return "CONSOLE";
	}

	public void sendMessage(String message) {
		server.print(message);
	}

	public boolean hasPermission(String node) {
		return true;
	}

	public boolean isOp() {
		return true;
	}
}
