// Stand-in for the Bukkit server (stubs/): the members that SeCon calls, plus the console machinery for tests.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** One server in a folder (plugins/ under it); every console line goes through print(). */
public class Server {

	/** Prints records as `[LEVEL] message`, or for a plug-in `[NAME] message` (`[LEVEL] [NAME] message` from WARNING up). */
	public static class ConsoleLogger extends Logger {
		private final Server server;
		private final String plugin;

		public ConsoleLogger(Server server, String plugin) {
			super(plugin == null ? "Server" : plugin, null);
			this.server = server;
			this.plugin = plugin;
			setUseParentHandlers(false);
		}

		@Override
		public void log(LogRecord r) {
			if (!isLoggable(r.getLevel())) {
				return;
			}
			String text = new SimpleFormatter().formatMessage(r);
			if (r.getThrown() != null) {
				text += ": " + describe(r.getThrown());
			}
			String level = "[" + r.getLevel().getName() + "] ";
			if (plugin != null) {
				text = (r.getLevel().intValue() >= Level.WARNING.intValue() ? level : "") + "[" + plugin + "] " + text;
			} else {
				text = level + text;
			}
			server.print(text);
		}
	}

	/** The exception and where it was thrown, on one line. */
	static String describe(Throwable t) {
		StackTraceElement[] st = t.getStackTrace();
		return t + (st.length > 0 ? " at " + st[0] : "");
	}

	private final File root;
	private final PrintStream out;
	private final List<String> output = Collections.synchronizedList(new ArrayList<>());
	private final Logger logger = new ConsoleLogger(this, null);
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final PluginLoader pluginLoader = new PluginLoader(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, World> worlds = Collections.synchronizedMap(new LinkedHashMap<>());
	private final Map<String, Player> players = Collections.synchronizedMap(new LinkedHashMap<>());
	private volatile int currentTick;
	private volatile boolean stopped;

	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Writes one console line to the output stream and to getOutput(). */
	public void print(String line) {
		synchronized (output) {
			out.println(line);
			output.add(line);
		}
	}

	/** Everything printed so far, in order (a synchronized list: tests read and clear it). */
	public List<String> getOutput() {
		return output;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginLoader getPluginLoader() {
		return pluginLoader;
	}

	public File getPluginsFolder() {
		return new File(root, "plugins");
	}

	public int getCurrentTick() {
		return currentTick;
	}

	public boolean isStopped() {
		return stopped;
	}

	// --- worlds and players

	public World getWorld(String name) {
		return worlds.get(name.toLowerCase(Locale.ROOT));
	}

	public List<World> getWorlds() {
		synchronized (worlds) {
			return new ArrayList<>(worlds.values());
		}
	}

	public Player[] getOnlinePlayers() {
		synchronized (players) {
			return players.values().toArray(new Player[0]);
		}
	}

	/** The online player of that name (any case), or null. */
	public Player getPlayerExact(String name) {
		return name == null ? null : players.get(name.toLowerCase(Locale.ROOT));
	}

	/** The exact name first, else the first online player whose name starts with it (any case). */
	public Player getPlayer(String name) {
		Player p = getPlayerExact(name);
		if (p != null || name == null) {
			return p;
		}
		// The first match in join order wins here; Bukkit instead picks the prefix match with the
		// shortest name.
		String prefix = name.toLowerCase(Locale.ROOT);
		for (Player q : getOnlinePlayers()) {
			if (q.getName().toLowerCase(Locale.ROOT).startsWith(prefix)) {
				return q;
			}
		}
		return null;
	}

	// --- plug-ins and commands

	/**
	 * Creates the world "world", registers the built-in DeityAPI (and Towny when
	 * plugins/Towny/towny.yml exists), loads plugins/*.jar and the extra files after their
	 * dependencies, then enables every plug-in in that order.
	 */
	public void start(File... extraPlugins) {
		worlds.put("world", new World("world"));
		addBuiltIn("DeityAPI", new com.imdeity.deityapi.DeityAPI());
		if (new File(getPluginsFolder(), "Towny/towny.yml").isFile()) {
			addBuiltIn("Towny", new com.palmergames.bukkit.towny.Towny());
		}
		List<File> files = new ArrayList<>();
		File[] jars = getPluginsFolder().listFiles((dir, n) -> n.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			files.addAll(Arrays.asList(jars));
		}
		files.addAll(Arrays.asList(extraPlugins));
		for (File f : loadOrder(files)) {
			try {
				pluginLoader.loadPlugin(f);
			} catch (InvalidPluginException | RuntimeException e) {
				logger.severe("Could not load " + f + ": " + e);
			}
		}
		for (Plugin p : pluginManager.getPlugins()) {
			pluginManager.enablePlugin(p);
		}
	}

	private void addBuiltIn(String name, JavaPlugin plugin) {
		plugin.init(this, new PluginDescriptionFile(name, "1.0", plugin.getClass().getName()),
				new File(getPluginsFolder(), name), Server.class.getClassLoader());
		pluginManager.addPlugin(plugin);
		try {
			plugin.onLoad();
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Error occurred while loading " + name, t);
		}
	}

	/** Each file after the depend/softdepend entries that are present; a missing depend drops the file. */
	private List<File> loadOrder(List<File> files) {
		Map<File, PluginDescriptionFile> todo = new LinkedHashMap<>();
		for (File f : files) {
			try {
				todo.put(f, pluginLoader.getPluginDescription(f));
			} catch (InvalidPluginException e) {
				logger.severe("Could not load " + f + ": " + e);
			}
		}
		Set<String> placed = new HashSet<>(), present = new HashSet<>();
		for (Plugin p : pluginManager.getPlugins()) {
			placed.add(p.getName());
		}
		for (boolean dropped = true; dropped;) {
			present.clear();
			present.addAll(placed);
			todo.values().forEach(d -> present.add(d.getName()));
			dropped = false;
			for (File f : new ArrayList<>(todo.keySet())) {
				Optional<String> missing = todo.get(f).getDepend().stream().filter(n -> !present.contains(n)).findFirst();
				if (missing.isPresent()) {
					logger.severe("Could not load " + f + ": " + new UnknownDependencyException(missing.get()));
					todo.remove(f);
					dropped = true;
				}
			}
		}
		List<File> order = new ArrayList<>();
		while (!todo.isEmpty()) {
			File next = todo.keySet().iterator().next(); // kept when all wait: a cycle
			for (Map.Entry<File, PluginDescriptionFile> e : todo.entrySet()) {
				List<String> needs = new ArrayList<>(e.getValue().getDepend());
				needs.addAll(e.getValue().getSoftDepend());
				if (needs.stream().allMatch(n -> placed.contains(n) || !present.contains(n))) {
					next = e.getKey();
					break;
				}
			}
			placed.add(todo.remove(next).getName());
			order.add(next);
		}
		return order;
	}

	/** By name or alias (any case) among every plug-in's commands, enabled or not; the first plug-in wins. */
	public PluginCommand getPluginCommand(String name) {
		for (Plugin p : pluginManager.getPlugins()) {
			PluginCommand c = p instanceof JavaPlugin jp ? jp.getCommand(name) : null;
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		String label = parts.length == 0 ? "" : parts[0];
		PluginCommand cmd = label.isEmpty() ? null : getPluginCommand(label);
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		Plugin owner = cmd.getPlugin();
		if (!owner.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + label + "': the plug-in " + owner.getName() + " is disabled");
			return false;
		}
		CommandExecutor executor = cmd.getExecutor();
		if (executor == null) {
			return false;
		}
		// The command's permission is never tested here, while Bukkit's PluginCommand refuses a
		// sender who lacks it before calling the executor.
		try {
			if (!executor.onCommand(sender, cmd, label, Arrays.copyOfRange(parts, 1, parts.length)) && !cmd.getUsage().isEmpty()) {
				for (String line : cmd.getUsage().replace("<command>", label).split("\n")) {
					sender.sendMessage(line);
				}
			}
		} catch (Throwable t) {
			logger.severe("Unhandled exception executing command '" + commandLine + "' in plugin " + owner.getName() + ": "
					+ describe(t));
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}

	// --- the console, ticks, stop

	private static int num(String s) {
		return Integer.parseInt(s);
	}

	private Player online(String name) {
		Player p = getPlayerExact(name);
		if (p == null) {
			print("No player named " + name + " is online");
		}
		return p;
	}

	/**
	 * One console line: join NAME [X Y Z], quit NAME, op NAME, NAME: TEXT, put NAME SLOT TYPEID COUNT,
	 * close NAME, block X Y Z MATERIAL, look NAME X Y Z, stop, else a console command.
	 */
	public void console(String line) {
		line = line == null ? "" : line.trim();
		if (line.isEmpty()) {
			return;
		}
		String[] w = line.split(" +");
		try {
			Player p;
			World world = getWorld("world");
			switch (w[0]) {
			case "join":
				if (getPlayerExact(w[1]) != null) {
					print(w[1] + " is already online");
					break;
				}
				Location at = w.length >= 5
						? new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]))
						: new Location(world, 0, 64, 0);
				p = new Player(this, w[1], at);
				players.put(w[1].toLowerCase(Locale.ROOT), p);
				pluginManager.callEvent(new PlayerJoinEvent(p));
				print(w[1] + " joined the game");
				break;
			case "quit":
				if ((p = online(w[1])) != null) {
					p.closeInventory();
					pluginManager.callEvent(new PlayerQuitEvent(p));
					players.remove(w[1].toLowerCase(Locale.ROOT));
					print(p.getName() + " left the game");
				}
				break;
			case "op":
				if ((p = online(w[1])) != null) {
					p.setOp(true);
				}
				break;
			case "put":
				if ((p = online(w[1])) != null) {
					Inventory inv = p.getOpenInventory();
					int slot = num(w[2]);
					if (inv == null) {
						print(p.getName() + " has no open inventory");
					} else if (slot < 0 || slot >= inv.getSize()) {
						print("No slot " + slot + " in " + inv.getTitle());
					} else {
						inv.setItem(slot, new CraftItemStack(num(w[3]), num(w[4]), (short) 0, (byte) 0));
					}
				}
				break;
			case "close":
				if ((p = online(w[1])) != null) {
					p.closeInventory();
				}
				break;
			case "block":
				Material m = Material.matchMaterial(w[4]);
				if (m == null) {
					print("Unknown material " + w[4]);
				} else {
					world.getBlockAt(num(w[1]), num(w[2]), num(w[3])).setType(m);
				}
				break;
			case "look":
				if ((p = online(w[1])) != null) {
					p.setTargetBlock(world.getBlockAt(num(w[2]), num(w[3]), num(w[4])));
				}
				break;
			case "stop":
				stop();
				break;
			default:
				if (w[0].length() > 1 && w[0].endsWith(":")) {
					if ((p = online(w[0].substring(0, w[0].length() - 1))) != null) {
						chat(p, line.length() > w[0].length() ? line.substring(w[0].length() + 1) : "");
					}
				} else {
					dispatchCommand(console, line.startsWith("/") ? line.substring(1) : line);
				}
			}
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			print("Bad console line: " + line);
		}
	}

	private void chat(Player player, String text) {
		if (text.startsWith("/")) {
			dispatchCommand(player, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(player, text, new LinkedHashSet<>(Arrays.asList(getOnlinePlayers())));
		pluginManager.callEvent(e);
		if (e.isCancelled()) {
			return;
		}
		String message;
		try {
			message = String.format(e.getFormat(), player.getDisplayName(), e.getMessage());
		} catch (IllegalFormatException x) {
			logger.severe("Bad chat format '" + e.getFormat() + "': " + x);
			return;
		}
		print(message);
		for (Player r : e.getRecipients()) {
			r.sendMessage(message);
		}
	}

	/** One tick: the scheduler's due tasks. */
	public void tick() {
		currentTick++;
		scheduler.runDueTasks(currentTick);
	}

	/** Disables every plug-in, last loaded first. */
	public void stop() {
		if (stopped) {
			return;
		}
		Plugin[] ps = pluginManager.getPlugins();
		for (int i = ps.length - 1; i >= 0; i--) {
			pluginManager.disablePlugin(ps[i]);
		}
		stopped = true;
	}
}
