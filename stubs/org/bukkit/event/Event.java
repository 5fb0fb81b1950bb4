// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() {
		return getClass().getSimpleName();
	}
}
