// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi.api;

import org.bukkit.entity.Player;

/**
 * Runs one subcommand; false makes the handler show the usage.
 */
public abstract class DeityCommandReceiver {

	public abstract boolean onConsoleRunCommand(String[] args);

	public abstract boolean onPlayerRunCommand(Player player, String[] args);
}
