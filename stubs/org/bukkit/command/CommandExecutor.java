// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
