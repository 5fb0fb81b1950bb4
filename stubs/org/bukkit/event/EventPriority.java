// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
