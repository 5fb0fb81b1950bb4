// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads a plug-in jar, or a directory with plugin.yml and classes, with a class loader of its own. */
public class PluginLoader {
	private final Server server;

	public PluginLoader(Server server) {
		this.server = server;
	}

	private static URLClassLoader open(File file, ClassLoader parent) throws InvalidPluginException {
		if (!file.exists()) {
			throw new InvalidPluginException(file + " does not exist");
		}
		try {
			return new URLClassLoader(new URL[] {file.getAbsoluteFile().toURI().toURL()}, parent);
		} catch (MalformedURLException e) {
			throw new InvalidPluginException("Bad path " + file, e);
		}
	}

	/** The file's own plugin.yml, never one of the parent loader. */
	private static PluginDescriptionFile describe(URLClassLoader loader, File file) throws InvalidPluginException {
		URL url = loader.findResource("plugin.yml");
		if (url == null) {
			throw new InvalidPluginException(file + " holds no plugin.yml");
		}
		try {
			URLConnection c = url.openConnection();
			c.setUseCaches(false);
			try (InputStream in = c.getInputStream()) {
				return new PluginDescriptionFile(in);
			}
		} catch (IOException e) {
			throw new InvalidPluginException("Cannot read the plugin.yml of " + file + ": " + e, e);
		}
	}

	/** Reads the plugin.yml of a jar or directory without loading it. */
	public PluginDescriptionFile getPluginDescription(File file) throws InvalidPluginException {
		URLClassLoader loader = open(file, null);
		try {
			return describe(loader, file);
		} finally {
			close(loader);
		}
	}

	private static void close(URLClassLoader loader) {
		try {
			loader.close();
		} catch (IOException e) {
			// nothing to do
		}
	}

	/** Loads and registers the plug-in (not enabled yet) and calls its onLoad. */
	public Plugin loadPlugin(File file) throws InvalidPluginException, UnknownDependencyException {
		URLClassLoader loader = open(file, Server.class.getClassLoader());
		try {
			PluginDescriptionFile desc = describe(loader, file);
			PluginManager pm = server.getPluginManager();
			if (pm.getPlugin(desc.getName()) != null) {
				throw new InvalidPluginException("A plug-in named " + desc.getName() + " is already loaded");
			}
			for (String d : desc.getDepend()) {
				if (pm.getPlugin(d) == null) {
					throw new UnknownDependencyException(d + " (needed by " + desc.getName() + ")");
				}
			}
			Class<?> main;
			try {
				main = Class.forName(desc.getMain(), true, loader);
			} catch (ClassNotFoundException | LinkageError e) {
				throw new InvalidPluginException("Cannot load main class " + desc.getMain() + ": " + e, e);
			}
			if (!JavaPlugin.class.isAssignableFrom(main)) {
				throw new InvalidPluginException(desc.getMain() + " is not a JavaPlugin");
			}
			JavaPlugin plugin;
			try {
				plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
				Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
				throw new InvalidPluginException("Cannot create " + desc.getMain() + ": " + t, t);
			}
			plugin.init(server, desc, new File(server.getPluginsFolder(), desc.getName()), loader);
			// Bukkit's JavaPluginLoader leaves registering to the plugin manager and onLoad to the
			// server, but this loader adds the plug-in and calls onLoad itself, and an onLoad
			// failure is only logged, leaving the plug-in registered.
			pm.addPlugin(plugin);
			try {
				plugin.onLoad();
			} catch (Throwable t) {
				server.getLogger().log(Level.SEVERE, "Error occurred while loading " + desc.getFullName(), t);
			}
			return plugin;
		} catch (InvalidPluginException | RuntimeException e) {
			close(loader);
			throw e;
		}
	}

	public void enablePlugin(Plugin plugin) {
		server.getPluginManager().enablePlugin(plugin);
	}

	public void disablePlugin(Plugin plugin) {
		server.getPluginManager().disablePlugin(plugin);
	}
}
