package net.brarivio.secon.addon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.annotations.SeConAddonHandler;
import net.brarivio.secon.annotations.SeConCommandHandler;
import net.brarivio.secon.config.CommandHelper;
import net.brarivio.secon.enums.AddonPriority;
import net.brarivio.secon.enums.AddonState;
import net.brarivio.secon.enums.CmdState;
import net.brarivio.secon.enums.CommandType;
import net.brarivio.secon.exception.AddonLoadException;
import net.brarivio.secon.exception.AddonNotFoundException;
import net.brarivio.secon.exception.CommandNotFoundException;

import org.bukkit.plugin.Plugin;

/**
 * This class manages the addons of SeCon
 * 
 * @category API
 * 
 */
public final class SeConAddonManager {
	// hashmap, containing every available addon
	private static HashMap<String, SeConAddon> addonMap = new HashMap<String, SeConAddon>();

	// tree map, containing every registered command
	private static TreeMap<String, SeConCommand> commandMap = new TreeMap<String, SeConCommand>(
			String.CASE_INSENSITIVE_ORDER);

	// hashmap, containing the command objects of plugins
	private static HashMap<Plugin, ArrayList<Object>> pluginCmdObjectMap = new HashMap<Plugin, ArrayList<Object>>();

	// the addon folder
	public static final File addonFolder = new File(SeCon.plugin.getDataFolder() + "/addons");

	// priority list
	private static PriorityList priorityList = new PriorityList();

	// list which contains every registered command's alias
	private static Map<String, SeConCommand> aliasCmdList = new HashMap<String, SeConCommand>();

	// urlclassloader
	private static URLClassLoader ucl;

	/**
	 * Adds an addon to the addon map
	 * 
	 * @param name
	 *            - name of addon
	 * @param addon
	 *            - addon
	 */
	private static void addAddon(String name, SeConAddon addon) {
		// The name must be new and the same instance must not already sit under another name;
		// otherwise the first entry wins silently.
		if (!addonMap.containsKey(name.toLowerCase())) {
			if (!addonMap.containsValue(addon))
				addonMap.put(name.toLowerCase(), addon);
		}
	}

	/**
	 * Adds a command to the command map
	 * 
	 * @param name
	 *            - name of command
	 * @param cmd
	 *            - command
	 */
	static void addCommand(String name, SeConCommand cmd) {
		// Keys are stored lowercased, on top of the case-insensitive ordering, so every lookup
		// lowercases too.
		if (!commandMap.containsKey(name.toLowerCase())) {
			if (!commandMap.containsValue(cmd))
				commandMap.put(name.toLowerCase(), cmd);
		}
	}

	/**
	 * Adds a plugin's pluginCmdObject
	 * 
	 * @param plugin
	 *            - plugin instance
	 * @param obj
	 *            - object to add
	 */
	static void addPluginCommandObject(Plugin plugin, Object obj) {
		// The plugin must have gone through registerCommands first, which creates its list.
		pluginCmdObjectMap.get(plugin).add(obj);
	}

	/**
	 * Adds an URL to the URL classloader
	 * 
	 * @param url
	 *            - url of jar
	 */
	public static void addURL(URL url) {
		Method m = null;
		try {
			// ucl is always a plain URLClassLoader, so its protected addURL is declared on it and
			// has to be opened by reflection; ucl must exist first, which loadFromFile ensures.
			m = ucl.getClass().getDeclaredMethod("addURL", URL.class);
			m.setAccessible(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			m.invoke(ucl, url);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks if the addon map contains a specific addon
	 * 
	 * @param addonName
	 *            - name of addon
	 * @return true if the addon map contains the addon, otherwise false
	 */
	public static Boolean containsAddon(String addonName) {
		return addonMap.containsKey(addonName.toLowerCase());
	}

	/**
	 * Checks if the command aliases map contains a specific command by name
	 * 
	 * @param name
	 *            - name of command
	 * @return true if the alias command map contains the command, otherwise
	 *         false
	 */
	public static boolean containsCmdAlias(String name) {
		return aliasCmdList.containsKey(name.toLowerCase());
	}

	/**
	 * Checks if the command map contains a specific command by name
	 * 
	 * @param cmdName
	 *            - name of command
	 * @return true if the command map contains the command, otherwise false
	 */
	public static Boolean containsCommand(String cmdName) {
		return commandMap.containsKey(cmdName.toLowerCase());
	}

	/**
	 * Disables an addon
	 * 
	 * @param addon
	 *            - addon
	 */
	private static void disableAddon(SeConAddon addon) {
		if (addon.getAddonState().compareTo(AddonState.ENABLED) == 0) {
			SeCon.getAPI().getLogger().info("AddonLoader", "unloading '" + addon.getName() + "'...");
			// Commands and listeners are detached before onDisable runs, so no command or event
			// reaches the addon while it shuts down.
			addon.unregisterCommands();
			addon.unregisterListeners();
			addon.onDisable();
			addon.setAddonState(AddonState.DISABLED);
			SeCon.getAPI().getLogger().info("AddonLoader", "'" + addon.getName() + "' unloaded!");
		}
	}

	/**
	 * Enables an addon
	 * 
	 * @param addon
	 *            - addon
	 */
	private static void enableAddon(SeConAddon addon) {
		if (addon.getAddonState().compareTo(AddonState.ENABLED) != 0) {
			String name = addon.getName();
			SeCon.getAPI().getLogger().info("AddonLoader", "loading '" + name + "'...");
			// A failed onEnable still records the addon as DISABLED, so a later loadAddon finds it
			// and retries through the DISABLED case.
			if (!addon.onEnable(SeCon.plugin)) {
				SeCon.getAPI().getLogger().warning("AddonLoader", "cannot enable: '" + name + "'");
				addon.setAddonState(AddonState.DISABLED);
				addAddon(name, addon);
				return;
			} else {
				addon.setAddonState(AddonState.ENABLED);
				addAddon(name, addon);
				SeCon.getAPI().getLogger().info("AddonLoader", "'" + name + "' loaded!");
			}
		}
	}

	/**
	 * Returns the addon
	 * 
	 * @param name
	 *            - name of addon
	 * @return addon
	 * @throws AddonNotFoundException
	 */
	public static SeConAddon getAddon(String name) throws AddonNotFoundException {
		if (addonMap.containsKey(name.toLowerCase()))
			return addonMap.get(name.toLowerCase());
		else
			throw new AddonNotFoundException(name);
	}

	/**
	 * Returns a map of addons
	 * 
	 * @return map of addons
	 */
	public static HashMap<String, SeConAddon> getAddonMap() {
		// This is the live map, so changes through it affect the manager directly.
		return addonMap;
	}

	/**
	 * Returns a set of alias commands
	 * 
	 * @return command
	 */
	public static Collection<SeConCommand> getAliasCommandSet() {
		// A view backed by aliasCmdList, so later alias changes show through it.
		return aliasCmdList.values();
	}

	/**
	 * Returns the alias command
	 * 
	 * @param name
	 *            - name of command
	 * @return command
	 * @throws CommandNotFoundException
	 */
	public static SeConCommand getCmdAlias(String name) throws CommandNotFoundException {
		if (containsCmdAlias(name))
			return aliasCmdList.get(name.toLowerCase());
		else
			throw new CommandNotFoundException(name);
	}

	/**
	 * Returns a command
	 * 
	 * @param name
	 *            - name of command
	 * @return command
	 * @throws CommandNotFoundException
	 */
	public static SeConCommand getCommand(String name) throws CommandNotFoundException {
		if (commandMap.containsKey(name.toLowerCase()))
			return commandMap.get(name.toLowerCase());
		else
			throw new CommandNotFoundException(name);
	}

	/**
	 * Returns the command map
	 * 
	 * @return command map
	 */
	public static TreeMap<String, SeConCommand> getCommandMap() {
		return commandMap;
	}

	/**
	 * Returns the metadata of an addon
	 * 
	 * @param f
	 *            - file of addon
	 * @return metadata
	 * @throws IOException
	 */
	public static String[] getMetadata(File f) throws IOException {
		FileInputStream fis = new FileInputStream(f);
		ZipInputStream zis = new ZipInputStream(fis);
		ZipEntry ze = zis.getNextEntry();
		// The jar must contain an entry named exactly "addon.yml"; every entry before it is
		// skipped, and the reader below continues from inside that entry.
		while (ze != null && !ze.getName().equals("addon.yml")) {
			ze = zis.getNextEntry();
		}
		if (ze == null) {
			zis.close();
			throw new IOException(f.getName() + " has no addon.yml");
		}
		BufferedReader bf = new BufferedReader(new InputStreamReader(zis));
		String s;
		String[] args = new String[3];
		// Only lines that begin exactly with "main-class: ", "name: " or "version: " count, so
		// indented or quoted values are taken as written; result is [main class, name, version].
		while ((s = bf.readLine()) != null) {
			if (s.startsWith("main-class: "))
				args[0] = s.replace("main-class: ", "");
			else if (s.startsWith("name: "))
				args[1] = s.replace("name: ", "");
			else if (s.startsWith("version: "))
				args[2] = s.replace("version: ", "");
		}
		// The name line is required, and the name is lowercased so it matches the addonMap keys,
		// e.g. "name: MyAddon" gives "myaddon".
		if (args[1] == null) {
			bf.close();
			throw new IOException(f.getName() + " has no name in its addon.yml");
		}
		args[1] = args[1].toLowerCase();
		if (args[2] == null) {
			SeCon.getAPI().getLogger()
					.warning("AddonLoader", String.format("%s does not have a version number! setting to 0.0.0", args[1]));
			args[2] = "0.0.0";
		}
		bf.close();
		zis.close();
		return args;
	}

	/**
	 * Checks if an addon is online
	 * 
	 * @param name
	 *            - name of addon
	 * @return true if addon is online, otherwise false
	 */
	public static boolean isAddonOnline(String name) {
		if (addonMap.containsKey(name.toLowerCase())) {
			// True only for ENABLED; NONE and DISABLED both count as offline.
			return (addonMap.get(name.toLowerCase()).getAddonState().compareTo(AddonState.ENABLED) == 0) ? true : false;
		} else
			return false;
	}

	/**
	 * Loads an addon
	 * 
	 * @param jarName
	 *            - name of jar file
	 */
	@SuppressWarnings("deprecation")
	public static void loadAddon(String jarName) {
		// listFiles returns null when the addons folder is missing, so the folder must exist
		// before loading.
		for (File f : addonFolder.listFiles()) {
			if (f.isFile() && f.getName().equalsIgnoreCase(jarName + ".jar")) {
				try {
					if (f.canRead()) {
						String[] args = getMetadata(f);
						String addonName = args[1];
						if (addonMap.containsKey(addonName.toLowerCase())) {
							switch (getAddon(addonName).getAddonState()) {
							// NONE means the addon is known but has no live instance, so a fresh
							// one is built from the jar; DISABLED reuses the existing instance.
							case NONE:
								SeConAddon sca = loadFromFile(f);
								if (sca == null)
									throw new AddonLoadException("\"" + f.getName() + "\" has no SeConAddonHandler annotation");
								enableAddon(sca);
								break;
							case DISABLED:
								SeConAddon addon = getAddon(addonName);
								enableAddon(addon);
								break;
							// An already ENABLED addon is left untouched.
							default:
								break;
							}
						} else {
							SeConAddon sca = loadFromFile(f);
							if (sca == null)
								throw new AddonLoadException("\"" + f.getName() + "\" has no SeConAddonHandler annotation");
							enableAddon(sca);
						}
					} else {
						throw new AddonLoadException("Cannot read \"" + f.getName() + "\"");
					}
				} catch (AddonLoadException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Loads the addons from file
	 */
	@SuppressWarnings("deprecation")
	public static void loadAddons() {
		SeCon.getAPI().getLogger().info("AddonLoader", "started loading addons!");
		for (File f : addonFolder.listFiles()) {
			if (f.isFile() && f.getName().endsWith(".jar")) {
				try {
					if (f.canRead()) {
						String[] args = getMetadata(f);
						String addonName = args[1];
						if (addonMap.containsKey(addonName.toLowerCase())) {
							switch (getAddon(addonName).getAddonState()) {
							case NONE:
								// This pass only instantiates and queues addons; nothing is
								// enabled until every jar has been read, so the priority order
								// below covers all of them.
								loadFromFile(f);
								break;
							default:
								break;
							}
						} else
							loadFromFile(f);
					} else
						throw new AddonLoadException("Cannot read \"" + f.getName() + "\"");
				} catch (AddonLoadException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Enabling goes from lowest to highest priority; unloadAddons walks the same lists in
		// reverse.
		for (SeConAddon addon : priorityList.getLowestElements())
			enableAddon(addon);

		for (SeConAddon addon : priorityList.getLowElements())
			enableAddon(addon);

		for (SeConAddon addon : priorityList.getNormalElements())
			enableAddon(addon);

		for (SeConAddon addon : priorityList.getHighElements())
			enableAddon(addon);

		for (SeConAddon addon : priorityList.getHighestElements())
			enableAddon(addon);

		SeCon.getAPI().getLogger().info("AddonLoader", "addons loaded!");
	}

	/**
	 * Loads an addon from file
	 * 
	 * @param f
	 *            - file of addon
	 * @return addon
	 * @throws IOException
	 * @throws AddonLoadException
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 */
	private static SeConAddon loadFromFile(File f) throws IOException, AddonLoadException, ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		String[] args = getMetadata(f);
		String className = args[0];
		String addonName = args[1];
		// One URLClassLoader is shared by all addon jars, with SeCon's loader as parent, so addon
		// classes resolve SeCon's API and each other's classes.
		URL url = f.toURI().toURL();
		if (ucl == null)
			ucl = new URLClassLoader(new URL[] { url }, SeCon.class.getClassLoader());
		else
			addURL(url);
		Class<?> addon = ucl.loadClass(className);
		// The main class needs an accessible no-argument constructor and must extend SeConAddon,
		// or this throws.
		SeConAddon scAddon = (SeConAddon) addon.newInstance();
		scAddon.setFile(f);
		// Only classes carrying SeConAddonHandler are named and queued by priority; any other
		// class returns null and is never enabled by loadAddons.
		if (scAddon.getClass().isAnnotationPresent(SeConAddonHandler.class)) {
			SeConAddonHandler sah = scAddon.getClass().getAnnotation(SeConAddonHandler.class);
			AddonPriority prio = sah.priority();
			scAddon.setName(addonName);
			priorityList.add(scAddon, prio);
			return scAddon;
		}
		return null;
	}

	/**
	 * Registers the command's alias specified in the registerCommands method
	 * 
	 * @param name
	 *            - name of the alias
	 * @param cmd
	 *            - command
	 */
	private static void registerCommandAlias(String name, SeConCommand cmd) {
		// An empty aliases string splits into one empty entry, which is skipped here.
		if (!name.equals("") && name != null)
			if (!containsCmdAlias(name) && !containsCommand(name)) {
				// The alias map key is lowercased, but the command receives the alias in the case
				// it was written.
				aliasCmdList.put(name.toLowerCase(), cmd);
				cmd.addAlias(name);
			}
	}

	/**
	 * Registers the everything what is a command (permissions, addionalPerms
	 * etc.)
	 * 
	 * @param commandClass
	 *            - class of command
	 * @param instance
	 *            - plugin instance
	 */
	public static void registerCommands(Object commandClass, Plugin instance) {
		// The command object is remembered so unregisterCommands can find its handlers again.
		if (!pluginCmdObjectMap.containsKey(instance))
			pluginCmdObjectMap.put(instance, new ArrayList<Object>());
		pluginCmdObjectMap.get(instance).add(commandClass);
		// getMethods returns only public methods, inherited ones included, so handler methods must
		// be public.
		for (Method method : commandClass.getClass().getMethods()) {
			method.setAccessible(true);
			if (method.isAnnotationPresent(SeConCommandHandler.class)) {
				SeConCommandHandler ch = method.getAnnotation(SeConCommandHandler.class);
				String cmdName = ch.name().toLowerCase();
				String aliases = ch.aliases();
				List<String> additionalPerms = new ArrayList<String>();
				for (String s : ch.additionalPerms().split(","))
					additionalPerms.add(s);
				List<String> help = new ArrayList<String>();
				for (String s : ch.help().split(";"))
					help.add(s);
				String permission = ch.permission();
				CommandType type = ch.type();

				// Config keys are "<plugin name>.<annotation name lowercased>.<field>", so a
				// rename through the name key leaves the path unchanged.
				String path = instance.getName() + "." + cmdName;
				String namePath = path + ".name";
				String helpPath = path + ".help";
				String permissionPath = path + ".permission";
				String statePath = path + ".state";
				String aliasPath = path + ".aliases";
				String additionalPermsPath = path + ".additional-permissions";

				CmdState state = CmdState.ENABLED;

				// An alias equal to this command's name is dropped so the command can take that
				// name.
				if (containsCmdAlias(cmdName))
					unregisterCommandAlias(cmdName);

				// Each field has the same rule: a value already in the command config overrides
				// the annotation, and a missing one is written back with the annotation default.
				if (CommandHelper.contains(namePath)) {
					cmdName = CommandHelper.getString(namePath);
				} else {

					CommandHelper.set(namePath, cmdName);
				}

				if (CommandHelper.contains(helpPath)) {
					help = CommandHelper.getStringList(helpPath);
				} else {
					CommandHelper.set(helpPath, help);
				}

				if (CommandHelper.contains(permissionPath)) {
					permission = CommandHelper.getString(permissionPath);
				} else {
					CommandHelper.set(permissionPath, permission);
				}

				if (CommandHelper.contains(statePath)) {
					// State is kept in the config as an int and converted through CmdState.
					state = CmdState.getStateByValue(CommandHelper.getInt(statePath));
				} else {
					CommandHelper.set(statePath, CmdState.getValueByState(state));
				}

				if (CommandHelper.contains(aliasPath)) {
					aliases = CommandHelper.getString(aliasPath);
				} else {
					CommandHelper.set(aliasPath, aliases);
				}

				if (CommandHelper.contains(additionalPermsPath)) {
					additionalPerms = CommandHelper.getStringList(additionalPermsPath);
				} else {
					CommandHelper.set(additionalPermsPath, additionalPerms);
				}

				switch (state) {
				case DISABLED:
					break;
				case ENABLED:
					SeConCommand cmd = new SeConCommand(cmdName, help, type, permission, ch.overrideHelp(), instance,
							commandClass, method);
					cmd.setState(state);
					// Entries without a colon, such as the one an empty annotation value gives,
					// are skipped.
					for (String s : additionalPerms) {
						if (s.contains(":")) {
							String[] args = s.split(":");
							cmd.addPermission(args[0], args[1]);
						}
					}
					addCommand(cmdName, cmd);
					for (String s : aliases.split(","))
						registerCommandAlias(s, cmd);
					break;
				default:
					break;
				}
			}
		}
		// Runs once, after every handler method has written its defaults.
		CommandHelper.reloadCommandConfig();
	}

	/**
	 * Registers the everything what a command is (permissions, additionalPerms
	 * etc.)
	 * 
	 * @param commandClass
	 *            - class of command
	 * @param instance
	 *            - addon instance
	 */
	static void registerCommands(Object commandClass, SeConAddon instance) {
		for (Method method : commandClass.getClass().getMethods()) {
			method.setAccessible(true);
			if (method.isAnnotationPresent(SeConCommandHandler.class)) {
				SeConCommandHandler ch = method.getAnnotation(SeConCommandHandler.class);
				String cmdName = ch.name().toLowerCase();
				String aliases = ch.aliases();
				String additionalPerms = ch.additionalPerms();
				List<String> help = new ArrayList<String>();
				for (String s : ch.help().split(";"))
					help.add(s);
				String permission = ch.permission();
				CommandType type = ch.type();

				// Addon commands use the addon name as the first config path segment.
				String path = instance.getName() + "." + cmdName;
				String namePath = path + ".name";
				String helpPath = path + ".help";
				String permissionPath = path + ".permission";
				String statePath = path + ".state";
				String additionalPermsPath = path + ".additional-permissions";
				String aliasPath = path + ".aliases";

				CmdState state = CmdState.ENABLED;

				if (containsCmdAlias(cmdName))
					unregisterCommandAlias(cmdName);

				if (CommandHelper.contains(namePath)) {
					cmdName = CommandHelper.getString(namePath);
				} else {

					CommandHelper.set(namePath, cmdName);
				}

				if (CommandHelper.contains(helpPath)) {
					help = CommandHelper.getStringList(helpPath);
				} else {
					CommandHelper.set(helpPath, help);
				}

				if (CommandHelper.contains(permissionPath)) {
					permission = CommandHelper.getString(permissionPath);
				} else {
					CommandHelper.set(permissionPath, permission);
				}

				if (CommandHelper.contains(statePath)) {
					state = CmdState.getStateByValue(CommandHelper.getInt(statePath));
				} else {
					CommandHelper.set(statePath, CmdState.getValueByState(state));
				}

				if (CommandHelper.contains(aliasPath)) {
					aliases = CommandHelper.getString(aliasPath);
				} else {
					CommandHelper.set(aliasPath, aliases);
				}

				if (CommandHelper.contains(additionalPermsPath)) {
					additionalPerms = CommandHelper.getString(additionalPermsPath);
				} else {
					CommandHelper.set(additionalPermsPath, additionalPerms);
				}

				switch (state) {
				case ENABLED:
					SeConCommand cmd = new SeConCommand(cmdName, help, type, permission, ch.overrideHelp(), instance,
							commandClass, method);
					cmd.setState(state);
					// Unlike the plugin variant, extra permissions are one comma-separated string;
					// as there, entries without a colon are skipped.
					for (String s : additionalPerms.split(",")) {
						if (s.contains(":")) {
							String[] args = s.split(":");
							cmd.addPermission(args[0], args[1]);
						}
					}
					addCommand(cmdName, cmd);
					for (String s : aliases.split(","))
						registerCommandAlias(s, cmd);
					break;
				case DISABLED:
					break;
				default:
					break;
				}
			}
		}
		CommandHelper.reloadCommandConfig();
	}

	/**
	 * Removes a command from the command map
	 * 
	 * @param name
	 *            - name of command
	 */
	static void removeCommand(String name) {
		if (commandMap.containsKey(name.toLowerCase()))
			commandMap.remove(name.toLowerCase());
	}

	/**
	 * Removes an object from the pluginCmdObjectMap
	 * 
	 * @param plugin
	 *            - plugin instance
	 * @param obj
	 *            - object to remove
	 */
	static void removePluginCommandObject(Plugin plugin, Object obj) {
		pluginCmdObjectMap.get(plugin).remove(obj);
	}

	/**
	 * Unloads an addon
	 * 
	 * @param jarName
	 *            - name of jar file
	 * @throws AddonNotFoundException
	 *             - addon is not found
	 */
	@SuppressWarnings("deprecation")
	public static void unloadAddon(String jarName) throws AddonNotFoundException {
		for (File f : addonFolder.listFiles()) {
			if (f.isFile() && f.getName().equalsIgnoreCase(jarName + ".jar")) {
				try {
					if (f.canRead()) {
						String[] args = getMetadata(f);
						String addonName = args[1];
						if (addonMap.containsKey(addonName.toLowerCase())) {
							switch (getAddon(addonName).getAddonState()) {
							case ENABLED:
								SeConAddon addon = getAddon(addonName);
								disableAddon(addon);
								break;
							default:
								break;
							}
						}
					} else {
						throw new AddonLoadException("Cannot read \"" + f.getName() + "\"");
					}
				} catch (AddonLoadException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * "Unloads" all addons
	 */
	public synchronized static void unloadAddons() {
		SeCon.getAPI().getLogger().info("AddonLoader", "unloading addons!");

		for (SeConAddon addon : priorityList.getHighestElements())
			disableAddon(addon);

		for (SeConAddon addon : priorityList.getHighElements())
			disableAddon(addon);

		for (SeConAddon addon : priorityList.getNormalElements())
			disableAddon(addon);

		for (SeConAddon addon : priorityList.getLowElements())
			disableAddon(addon);

		for (SeConAddon addon : priorityList.getLowestElements())
			disableAddon(addon);

		SeCon.getAPI().getLogger().info("AddonLoader", "addons unloaded!");
	}

	/**
	 * Unregisters the command's alias
	 * 
	 * @param name
	 *            - name of alias
	 */
	static void unregisterCommandAlias(String name) {
		// The stored command's alias is removed by the name as given, while the map itself is
		// keyed lowercased.
		if (containsCmdAlias(name.toLowerCase())) {
			SeConCommand cmd = aliasCmdList.get(name.toLowerCase());
			if (cmd.hasAlias(name))
				cmd.removeAlias(name);
			aliasCmdList.remove(name.toLowerCase());
		}
	}

	/**
	 * "Unregisters" the commands
	 * 
	 * @param plugin
	 *            - plugin from where the plugin commands gets unregistered
	 */
	public static void unregisterCommands(Plugin plugin) {
		// The plugin must have registered commands, or there is no list to walk.
		ArrayList<Object> cmdObjectList = pluginCmdObjectMap.get(plugin);
		for (Object obj : cmdObjectList) {
			for (Method method : obj.getClass().getMethods()) {
				method.setAccessible(true);
				if (method.isAnnotationPresent(SeConCommandHandler.class)) {
					SeConCommandHandler ch = method.getAnnotation(SeConCommandHandler.class);
					// The annotation name is the name segment of the config path; the command is
					// registered under the name that the config gives it.
					String name = ch.name();
					String namePath = plugin.getName() + "." + name.toLowerCase() + ".name";
					String cmdName = CommandHelper.contains(namePath) ? CommandHelper.getString(namePath) : name;
					SeConCommand cmd = null;
					try {
						if (containsCommand(cmdName))
							cmd = getCommand(cmdName);
						else
							continue;
					} catch (CommandNotFoundException e) {
						e.printStackTrace();
					}

					if (cmd.getState().equals(CmdState.DISABLED)) {
						String statePath = cmd.getInstanceName() + "." + name + ".state";

						CommandHelper.set(statePath, 0);
					}
					cmd.unregisterAliases();
					removeCommand(cmdName.toLowerCase());
				}
			}
		}
		// Dropping the plugin's entry means a later call for the same plugin finds no list.
		pluginCmdObjectMap.remove(plugin);
	}

	/**
	 * "Unregisters" every plugin command (this method just calls
	 * unregisterCommands for every plugin)
	 */
	public static void unregisterPluginCommands() {
		// iterate over a copy, unregisterCommands removes entries from the map
		for (Plugin p : new ArrayList<Plugin>(pluginCmdObjectMap.keySet()))
			unregisterCommands(p);
	}
}
