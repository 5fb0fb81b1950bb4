// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method, Class<?> type, EventPriority priority,
			boolean ignoreCancelled) {
	}

	private final Server server;
	private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** A copy, in load order. */
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/** Registers a loaded plug-in (the server and the loader call this). */
	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	/**
	 * enablePlugin and disablePlugin fire no PluginEnableEvent or PluginDisableEvent here, unlike
	 * Bukkit.
	 */
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			return;
		}
		JavaPlugin jp = (JavaPlugin) plugin;
		server.getLogger().info("Enabling " + plugin.getDescription().getFullName());
		jp.setEnabled(true);
		try {
			jp.onEnable();
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), t);
			drop(plugin);
			jp.setEnabled(false);
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			return;
		}
		JavaPlugin jp = (JavaPlugin) plugin;
		server.getLogger().info("Disabling " + plugin.getDescription().getFullName());
		try {
			jp.onDisable();
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), t);
		}
		drop(plugin);
		jp.setEnabled(false);
	}

	private void drop(Plugin plugin) {
		handlers.removeIf(h -> h.plugin == plugin);
		server.getScheduler().cancelTasks(plugin);
	}

	/** Every @EventHandler method with one Event parameter. */
	public void registerEvents(Listener listener, Plugin plugin) {
		// No check that the plug-in is enabled, while Bukkit throws IllegalPluginAccessException
		// when a disabled plug-in registers a listener.
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh == null || m.isBridge() || m.getParameterCount() != 1
					|| !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				continue;
			}
			m.setAccessible(true);
			handlers.add(new Handler(plugin, listener, m, m.getParameterTypes()[0], eh.priority(), eh.ignoreCancelled()));
		}
	}

	/** Runs the handlers LOWEST..MONITOR; a handler's exception is logged and the next one still runs. */
	public void callEvent(Event event) {
		List<Handler> list = new ArrayList<>();
		for (Handler h : handlers) {
			if (h.type.isInstance(event)) {
				list.add(h);
			}
		}
		list.sort(Comparator.comparing(Handler::priority));
		for (Handler h : list) {
			if (!h.plugin.isEnabled() || h.ignoreCancelled && event instanceof Cancellable c && c.isCancelled()) {
				continue;
			}
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException | IllegalAccessException | RuntimeException e) {
				Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
				server.getLogger().log(Level.SEVERE,
						"Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), t);
			}
		}
	}
}
