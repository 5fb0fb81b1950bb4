// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
