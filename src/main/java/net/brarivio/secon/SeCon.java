/*
 * Hooks the plugin into the DeityAPI DeityPlugin base by overriding its init hooks. Those hooks
 * bind the chat and spy commands and register three command handlers, set config defaults and
 * English language defaults, build the database-backed managers, schedule a repeating
 * garbage-collection task and register listeners. Several hooks reach the configuration through
 * the static plugin field, so initPlugin must run before initInternalDatamembers and
 * initListeners. Static fields give the rest of the code the running instance, the shared
 * SeConAPI, the two managers and the scheduler id of the GC task. Configuration read at start-up
 * decides whether the managers, the GC task and the chat listener exist.
 */
package net.brarivio.secon;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityPlugin;

import net.brarivio.secon.cmds.CmdNationChat;
import net.brarivio.secon.cmds.CmdSpy;
import net.brarivio.secon.cmds.CmdTownChat;
import net.brarivio.secon.cmds.CmdTroll;
import net.brarivio.secon.commandhandler.CommandHandler;
import net.brarivio.secon.commandhandler.PluginCommandHandler;
import net.brarivio.secon.commandhandler.WorldManagerCommandHandler;
import net.brarivio.secon.config.ConfigHelper;
import net.brarivio.secon.exception.DatabaseException;
import net.brarivio.secon.listener.ChatListener;
import net.brarivio.secon.listener.PlayerListener;
import net.brarivio.secon.player.PlayerManager;
import net.brarivio.secon.tasks.GcTask;
import net.brarivio.secon.world.WorldManager;

public class SeCon extends DeityPlugin {

	/**
	 * Static handle to the running instance, assigned in initPlugin; it is null until then, so the
	 * hooks that dereference it (initInternalDatamembers, initListeners) depend on initPlugin
	 * having run first.
	 */
	public static SeCon plugin;
	/**
	 * Built when the class loads, before any hook has run and before plugin is set, which is why
	 * SeConAPI holds back its logger and database utils until they are first asked for.
	 */
	private static SeConAPI scApi = new SeConAPI();
	
	/**
	 * Scheduler id of the repeating GcTask; it is assigned only when the garbage collector is
	 * enabled and otherwise keeps the int default of 0.
	 */
	public static int gcTaskId;
	
	/**
	 * Set in initDatabase only when support.mysql.enabled is true; null otherwise.
	 */
	public static PlayerManager playerManager;
	/**
	 * Set under the same condition as playerManager, and it can be null even when playerManager is
	 * not (see initDatabase).
	 */
	public static WorldManager worldManager;
	
	@Override
	protected void initCmds() {
		// These four commands are bound straight to their executors with no config check, so they
		// are available whatever the activate-command keys say.
		this.getCommand("townchat").setExecutor(new CmdTownChat());
		this.getCommand("nationchat").setExecutor(new CmdNationChat());
		this.getCommand("spymode").setExecutor(new CmdSpy());
		this.getCommand("troll").setExecutor(new CmdTroll());
		
		// Each handler is registered with the plugin name and its own base label (secon, plugin,
		// worldmanager).
		this.registerCommand(new CommandHandler(this.getName(), "secon"));
		this.registerCommand(new PluginCommandHandler(this.getName(), "plugin"));
		this.registerCommand(new WorldManagerCommandHandler(this.getName(), "worldmanager"));
	}

	@Override
	public void initConfig() {
		// Every default is stored as a string, including the booleans and the minute count; later
		// code reads them back through typed getters such as getBoolean and getLong.
		config.addDefaultConfigValue("config.plugin-language", "en");
		config.addDefaultConfigValue("config.garbage-collector.enabled", "true");
		// Minutes between garbage-collector runs; initInternalDatamembers turns this into
		// scheduler ticks.
		config.addDefaultConfigValue("config.garbage-collector.time", "60");
		
		// Every optional secon sub-command and every plugin-manager sub-command defaults to off.
		config.addDefaultConfigValue("commands.activate-command.secon.enchantmenttable", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.backpack", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.workbench", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.fly", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.teleportrequesthere", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.teleportrequest", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.tpyes", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.tpno", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.fakeop", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.furnace", "false");
		config.addDefaultConfigValue("commands.activate-command.secon.garbagecollector", "false");
		
		config.addDefaultConfigValue("commands.activate-command.plugin.enable", "false");
		config.addDefaultConfigValue("commands.activate-command.plugin.disable", "false");
		config.addDefaultConfigValue("commands.activate-command.plugin.reload", "false");
		config.addDefaultConfigValue("commands.activate-command.plugin.reload-all", "false");
		config.addDefaultConfigValue("commands.activate-command.plugin.load", "false");
		config.addDefaultConfigValue("commands.activate-command.plugin.list", "false");
		
		// Chat formatting is off by default, and while it stays false initListeners does not
		// register ChatListener.
		config.addDefaultConfigValue("chat.enable-chat", "false");
		
		// The default chat line is made only of angle-bracket placeholders, and the per-element
		// templates under chat.format.values use the same notation.
		config.addDefaultConfigValue("chat.format.default", 
						"<world><nationnametownname>" +
						"<nationtagtowntag><nation><nationtag><town><towntag>" +
						"<prefix><title><player><surname><suffix><chatseparator><white><message>");	
		config.addDefaultConfigValue("chat.format.chat-separator", ":_");
		config.addDefaultConfigValue("chat.format.values.world", "<world>");
		config.addDefaultConfigValue("chat.format.values.player", "<player>");
		config.addDefaultConfigValue("chat.format.values.towny.town", "<nationcolor><town>");
		config.addDefaultConfigValue("chat.format.values.towny.nation", "<gold><nation>");
		config.addDefaultConfigValue("chat.format.values.towny.title", "<townyplayercolor><title>");
		config.addDefaultConfigValue("chat.format.values.towny.surname", "<townyplayercolor><surname>");
		config.addDefaultConfigValue("chat.format.values.towny.nationandtown.tag", 
						"<nationcolor>[<nationtag> <towncolor><towntag>]");
		config.addDefaultConfigValue("chat.format.values.towny.nationandtown.name", 
						"<nationcolor>[<nation> <towncolor><town>]");
		config.addDefaultConfigValue("chat.format.values.towny.townchat", "<towncolor>[TC]<chatseparator><message>");
		config.addDefaultConfigValue("chat.format.values.towny.nationchat", "<nationcolor>[NC]<chatseparator><message>");
		config.addDefaultConfigValue("chat.format.values.towny.spychat", "<red>[SPY]<space>");
		
		config.addDefaultConfigValue("chat.format.changed.towny.player", "coming soon");
		config.addDefaultConfigValue("chat.format.changed.towny.group", "coming soon");
		config.addDefaultConfigValue("chat.format.changed.towny.town", "coming soon");
		config.addDefaultConfigValue("chat.format.changed.towny.nation", "coming soon");
		
		config.addDefaultConfigValue("chat.towny.display-nation-if-no-tag-available", "false");
		config.addDefaultConfigValue("chat.towny.display-town-if-no-tag-available", "false");
		
		config.addDefaultConfigValue("chat.color.towny.king", "<gold>");
		config.addDefaultConfigValue("chat.color.towny.mayor", "<darkaqua>");
		config.addDefaultConfigValue("chat.color.towny.resident", "<white>");
		config.addDefaultConfigValue("chat.color.towny.town", "<darkaqua>");
		config.addDefaultConfigValue("chat.color.towny.nation", "<gold>");
		config.addDefaultConfigValue("chat.color.towny.default-chat-color", "<white>");
		config.addDefaultConfigValue("chat.color.towny.separate-color.nations", "");
		config.addDefaultConfigValue("chat.color.towny.separate-color.towns", "");
		
	}

	@Override
	protected void initDatabase() {
		// This must run before the check below, because the check reads a static value that this
		// call fills from the loaded config.
		ConfigHelper.initConfigValues();
		if (ConfigHelper.SUPPORT_MYSQL_ENABLED) {
			try {
				// Both managers are built inside one try. If the PlayerManager constructor throws,
				// both fields stay null. If only the WorldManager constructor throws,
				// playerManager is set and worldManager stays null.
				playerManager = new PlayerManager(this);
				worldManager = new WorldManager(this);
			} catch (DatabaseException e) {
				// The failure is only logged under the Database heading and start-up carries on,
				// so any code that reads playerManager or worldManager has to allow for null.
				getAPI().getLogger().severe("Database", e.getMessage() + ": " + e.getCause());
			}
		}
	}

	@Override
	protected void initInternalDatamembers() {
		long time = config.getLong("config.garbage-collector.time");
		// Worked example: the default of 60 minutes gives 60*20*60 = 72000 ticks. That value is
		// used both as the first delay and as the period, so the first run comes one interval
		// after start-up rather than at once. The product is computed as a long because time is a
		// long.
		if(config.getBoolean("config.garbage-collector.enabled")) {
			// time is given in minutes, the scheduler counts ticks (20 per second)
			gcTaskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(
					plugin, new GcTask(), time*20*60, time*20*60);
		}
	}

	@Override
	protected void initLanguage() {
		// Only English defaults are added here. The outer test skips de and the inner test accepts
		// only en, so de or any other value adds no language defaults in this method.
		if(!config.getString("config.plugin-language").equalsIgnoreCase("de")) {
			if(config.getString("config.plugin-language").equalsIgnoreCase("en")) {
				// Help Section
				language.addDefaultLanguageValue("help.secon.enchantmenttable", "Opens an enchantment-table-window");
				language.addDefaultLanguageValue("help.secon.furnace", "Opens or sets a portable furnace");
				language.addDefaultLanguageValue("help.secon.workbench", "Opens a crafting-table-window");
				language.addDefaultLanguageValue("help.secon.backpack", "Opens a backpack");
				language.addDefaultLanguageValue("help.secon.fly", "Toggles the fly mode");
				language.addDefaultLanguageValue("help.secon.fakeop", "Sends a Fake-/op message to another player");
				language.addDefaultLanguageValue("help.secon.teleportrequesthere", 
						"Sends a request to another player to teleport the player to you");
				language.addDefaultLanguageValue("help.secon.teleportrequest", 
						"Sends a request to another player to teleport to him");
				language.addDefaultLanguageValue("help.secon.teleportrequestaccept", "Accepts the request");
				language.addDefaultLanguageValue("help.secon.teleportrequestdeny", "Denys the request");
				language.addDefaultLanguageValue("help.secon.garbage-collector", "Starts the Java-VM-Garbage Collector "
						+ "and cleans the server RAM");
				language.addDefaultLanguageValue("help.secon.changespeed", "Change your fly or walkspeed");
				language.addDefaultLanguageValue("help.secon.spy",
						"Use /spy [activate/deactivate] {townchat/tc/nationchat/nc/privatemessage/msg} to set the spy mode");
				
				language.addDefaultLanguageValue("help.secon-pluginmanager.enable", "Activates the chosen plugin");
				language.addDefaultLanguageValue("help.secon-pluginmanager.disable", "Deactivates the chosen plugin");
				language.addDefaultLanguageValue("help.secon-pluginmanager.reload", "Reloads the chosen plugin");
				language.addDefaultLanguageValue("help.secon-pluginmanager.reloadall", "Reloads all plugins");
				language.addDefaultLanguageValue("help.secon-pluginmanager.load", "Loads a new plugin into the server");
				language.addDefaultLanguageValue("help.secon-pluginmanager.list", "Shows a list of all plugins on the server");
				
				// Info Section
				language.addDefaultLanguageValue("info.global.wrong-arguments", "Wrong arguments");
				language.addDefaultLanguageValue("info.global.player-not-exist", "That player does not exist");
				// The request notice is stored as a first and a second piece, so other text can go
				// between them when the message is built.
				language.addDefaultLanguageValue("info.global.request-sent-to-player-first", "A request has been send to");
				language.addDefaultLanguageValue("info.global.request-sent-to-player-second", "and is waiting for an answer");
				language.addDefaultLanguageValue("info.global.accept-or-deny-node", 
						"You can accept or deny that request(/sc tpyes /sc tpno)");
				language.addDefaultLanguageValue("info.global.not-online", "That player isn't online");
				
				language.addDefaultLanguageValue("info.fakeop.fakeop-message-sent", "FakeOp message has been sent");
				language.addDefaultLanguageValue("info.fakeop.fakeop-message", "You are now op!");
				
				language.addDefaultLanguageValue("info.fly.activated", "Fly mode activated");
				language.addDefaultLanguageValue("info.fly.deactivated", "Fly mode deactivated");
				
				language.addDefaultLanguageValue("info.furnace.not-a-furnace", "That isn't a furnace");
				language.addDefaultLanguageValue("info.furnace.furnace-set", "Furnace set");
				language.addDefaultLanguageValue("info.furnace.set-furnace-first", "First set your furnace");
				language.addDefaultLanguageValue("info.furnace.furnace-no-longer-there", "The furnace isn't there anymore");
				
				language.addDefaultLanguageValue("info.tp.request-tp-to-you", 
						"A request has been sent: Do you want to teleport another player to you?");
				language.addDefaultLanguageValue("info.tp.request-tp-to-him", 
						"A request has been sent: Do you want to teleport to another player?");
				language.addDefaultLanguageValue("info.tp.tp-request-accepted", "Request accepted");
				language.addDefaultLanguageValue("info.tp.your-tp-request-accepted", "Your request has been accepted");
				language.addDefaultLanguageValue("info.tp.no-request-pending", "No requests left");
				language.addDefaultLanguageValue("info.tp.tp-request-denied", "The request has been denied");
				language.addDefaultLanguageValue("info.tp.your-tp-request-denied", "Your request has been denied");
				
				
				language.addDefaultLanguageValue("info.spy.activate.town", "Spy mode has been activated for town-chat messages");
				language.addDefaultLanguageValue("info.spy.activate.nation", "Spy mode has been activated for nation-chat messages");
				language.addDefaultLanguageValue("info.spy.activate.msg", "Spy mode has been activated for private messages");
				
				language.addDefaultLanguageValue("info.spy.deactivate.town", "Spy mode has been deactivated for town-chat messages");
				language.addDefaultLanguageValue("info.spy.deactivate.nation", "Spy mode has been deactivated for nation-chat messages");
				language.addDefaultLanguageValue("info.spy.deactivate.msg", "Spy mode has been deactivated for private messages");
				
				language.addDefaultLanguageValue("info.pluginmanager.enable-message", "The chosen plugin has been activated");
				language.addDefaultLanguageValue("info.pluginmanager.disable-message", "The chosen plugin has been deactivated");
				language.addDefaultLanguageValue("info.pluginmanager.reload-message", "The chosen plugin has been reloaded");
				language.addDefaultLanguageValue("info.pluginmanager.reload-all-message", "All plugins has been reloaded");
				language.addDefaultLanguageValue("info.pluginmanager.load-message", "The chosen plugin has been integrated into the server");
				
				language.addDefaultLanguageValue("info.chat.townchat.enabled", "Town-Chat has been enabled");
				language.addDefaultLanguageValue("info.chat.townchat.disabled", "Town-Chat has been disabled");
				language.addDefaultLanguageValue("info.chat.nationchat.enabled", "Nation-Chat has been enabled");
				language.addDefaultLanguageValue("info.chat.nationchat.disabled", "Nation-Chat has been disabled");
				language.addDefaultLanguageValue("info.chat.globalchat.enabled", "Global-Chat has been enabled");
				language.addDefaultLanguageValue("info.chat.globalchat.disabled", "Global-Chat has been disabled");
				language.addDefaultLanguageValue("info.chat.townchat.no-town", "You are not in a town");
				language.addDefaultLanguageValue("info.chat.nationchat.no-nation", "You are not in a nation");
				
				language.addDefaultLanguageValue("info.plugin.towny-not-enabled", "Towny is not enabled");
				
				// Both memory messages contain a <mem> placeholder inside the text, where a
				// megabyte figure goes.
				language.addDefaultLanguageValue("info.global.garbage-collector.mem-after", "Free mem after: <mem> MB");
				language.addDefaultLanguageValue("info.global.garbage-collector.mem-before", "Free mem before: <mem> MB");
				language.addDefaultLanguageValue("info.global.garbage-collector.start-msg", "Starting garbage-collector");
			}
		}
		
	}

	@Override
	protected void initListeners() {
		// Config is read through the static plugin field, so initPlugin must already have set it.
		// ChatListener is registered only when chat.enable-chat is true, while PlayerListener is
		// registered in every case.
		if(plugin.config.getBoolean("chat.enable-chat")) {
			this.registerListener(new ChatListener());
		}
		this.registerListener(new PlayerListener());
	}

	@Override
	protected void initPlugin() {
		// Publishes this instance to the static field that the other hooks dereference, so
		// SeCon.plugin cannot be used before this assignment.
		plugin = this;
	}

	@Override
	protected void initTasks() {
		
	}

	/**
	 * Static access to the shared SeConAPI. It works even before initPlugin, because the instance
	 * exists from class load.
	 */
	public static SeConAPI getAPI() {
		return scApi;
	}
	
	/**
	 * Name of the user table, built by DeityAPI's MySQL helper from the secon_ prefix and users;
	 * that helper decides the exact string.
	 */
	public static String getUserTableName() {
        return DeityAPI.getAPI().getDataAPI().getMySQL().tableName("secon_", "users");
	}
	
}
