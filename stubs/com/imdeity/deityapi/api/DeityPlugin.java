// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi.api;

import java.io.File;
import java.io.InputStream;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base class of a DeityAPI plug-in: onEnable runs the init hooks in a fixed order.
 */
public abstract class DeityPlugin extends JavaPlugin {

	/** config.yml of this plug-in; made before initConfig. */
	public DeityConfig config;
	/** language.yml of this plug-in; made before initLanguage. */
	public DeityLanguage language;

	protected abstract void initPlugin();

	protected abstract void initConfig();

	protected abstract void initLanguage();

	protected abstract void initDatabase();

	protected abstract void initCmds();

	protected abstract void initListeners();

	protected abstract void initInternalDatamembers();

	protected abstract void initTasks();

	@Override
	public void onEnable() {
		initPlugin();
		if (hasResource("config.yml")) {
			saveDefaultConfig();
		}
		config = new DeityConfig(this);
		initConfig();
		language = new DeityLanguage(new File(getDataFolder(), "language.yml"), getLogger());
		initLanguage();
		language.save();
		initDatabase();
		initCmds();
		initListeners();
		initInternalDatamembers();
		initTasks();
	}

	private boolean hasResource(String name) {
		try (InputStream in = getResource(name)) {
			return in != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** Binds the handler to its base command from plugin.yml and lets it register its subcommands. */
	protected void registerCommand(DeityCommandHandler handler) {
		PluginCommand command = getCommand(handler.getBaseCommandName());
		if (command == null) {
			getLogger().warning("Command /" + handler.getBaseCommandName() + " is not declared in plugin.yml");
		} else {
			command.setExecutor(handler);
		}
		handler.initRegisteredCommands();
	}

	protected void registerListener(Listener listener) {
		getServer().getPluginManager().registerEvents(listener, this);
	}
}
