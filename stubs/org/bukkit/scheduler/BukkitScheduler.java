// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.scheduler;

import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/**
 * Tasks run in Server.tick(). A task scheduled with delay d first runs in the max(d, 1)-th tick
 * after it was scheduled, then every max(period, 1) ticks.
 */
public class BukkitScheduler {
	private static final class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Plugin plugin, Runnable runnable, long period, long next) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.period = period;
			this.next = next;
		}
	}

	private final Server server;
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		// Bukkit throws IllegalPluginAccessException for a disabled plugin; this stub schedules
		// the task anyway.
		tasks.put(id, new Task(id, plugin, task, Math.max(period, 1), server.getCurrentTick() + Math.max(delay, 1)));
		return id;
	}

	public synchronized void cancelTask(int id) {
		tasks.remove(id);
	}

	public synchronized void cancelTasks(Plugin plugin) {
		tasks.values().removeIf(t -> t.plugin == plugin);
	}

	/** Runs the tasks due at this tick, in id order (the server calls this). */
	public void runDueTasks(long tick) {
		List<Task> due = new ArrayList<>();
		synchronized (this) {
			for (Task t : tasks.values()) {
				if (t.next <= tick) {
					due.add(t);
				}
			}
		}
		for (Task t : due) {
			synchronized (this) {
				if (tasks.get(t.id) != t) {
					continue;
				}
				t.next = tick + t.period;
			}
			try {
				t.runnable.run();
			} catch (Throwable e) {
				server.getLogger().log(Level.SEVERE,
						"Task #" + t.id + " for " + (t.plugin == null ? "?" : t.plugin.getName()) + " generated an exception", e);
			}
		}
	}
}
