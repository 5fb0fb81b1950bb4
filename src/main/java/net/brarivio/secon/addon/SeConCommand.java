package net.brarivio.secon.addon;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.brarivio.secon.enums.CmdState;
import net.brarivio.secon.enums.CommandType;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Describes one registered command: its name, aliases, help lines, permission nodes and the
 * reflective method that runs it.
 */
public class SeConCommand {

	// The name of the command
	private String name;

	// A List of aliases
	private List<String> aliasList = Collections
			.synchronizedList(new ArrayList<String>());

	// A List of help messages
	private List<String> help;

	// Additional Permission
	private Map<String, String> additionalPermission = Collections
			.synchronizedMap(new HashMap<String, String>());

	private Object instance;

	private Object commandClass;
	/**
	 * Invoked on commandClass with the arguments (sender, this command, args), so its parameters
	 * must accept them in that order.
	 */
	private Method executor;

	private CommandType type;
	private String permission;
	private boolean overrideHelp;
	private CmdState state;

	public SeConCommand(String name, List<String> help, CommandType type,
			String permission, boolean overrideHelp, Object instance,
			Object commandClass, Method executor) {
		this.setName(name);
		this.setHelp(help);
		this.setType(type);
		this.setPermission(permission);
		this.setInstance(instance);
		this.setOverrideHelp(overrideHelp);
		this.commandClass = commandClass;
		this.executor = executor;
	}

	// Add an Alias for this Command
	// Aliases are unique => no duplicates
	void addAlias(String name) {
		// Aliases are stored lowercased and hasAlias lowercases too, so "Foo" and "foo" count as
		// the same alias; a null name throws.
		if (hasAlias(name) == false)
			aliasList.add(name.toLowerCase());
	}

	// Add an Additional node with Permissions
	public void addPermission(String key, String perm) {
		additionalPermission.put(key, perm);
	}

	// Execute the command
	public void execute(CommandSender sender, String[] args) {
		try {
			// Anything the handler throws arrives wrapped in InvocationTargetException and is only
			// printed, so the caller never sees the failure.
			executor.invoke(commandClass, sender, this, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The overload is picked from the sender's static type; all three perform the same invocation.
	 */
	public void execute(ConsoleCommandSender sender, String[] args) {
		try {
			executor.invoke(commandClass, sender, this, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public void execute(Player sender, String[] args) {
		try {
			executor.invoke(commandClass, sender, this, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	// Returns a list of Aliases
	public List<String> getAliasList() {
		return aliasList;
	}

	// Returns a list of Strings containing help information
	public List<String> getHelp() {
		return help;
	}

	// Returns the associated instance of the CommandPart
	public Object getInstance() {
		return instance;
	}

	// Returns the name of the addon or plugin instance, if no such instance
	// has been set, it will return null
	public String getInstanceName() {
		if (hasAddonInstance()) {
			// The addon check runs first, so an instance that is both a SeConAddon and a Plugin
			// reports the addon name.
			return ((SeConAddon) instance).getName();
		} else if (hasPluginInstance()) {
			return ((Plugin) instance).getName();
		}
		return null;
	}

	// Returns the name of the AddonCommand
	public String getName() {
		return name;
	}

	// Returns the Permission Node
	public String getPermission() {
		return permission;
	}

	/**
	 * Returns additional permissions which have been added with the method <b>
	 * addPermission</b>
	 * 
	 * @return
	 */
	public String getPermission(String key) {
		if (additionalPermission.containsKey(key))
			return additionalPermission.get(key);
		return null;
	}

	public Map<String, String> getPermissionMap() {
		return additionalPermission;
	}

	public CmdState getState() {
		return state;
	}

	public CommandType getType() {
		return type;
	}

	public boolean hasAddonInstance() {
		if (instance instanceof SeConAddon) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if the CommandPart has the given Alias
	 * 
	 * @param name
	 * @return
	 */
	public boolean hasAlias(String name) {
		// Only lowercase entries are stored, so this lookup ignores the case of the argument.
		return aliasList.contains(name.toLowerCase()) ? true : false;
	}

	public boolean hasPermission(String perm) {
		// Matches against the permission nodes (map values), not the keys passed to addPermission.
		return additionalPermission.containsValue(perm);
	}

	public boolean hasPermissionKey(String key) {
		return additionalPermission.containsKey(key);
	}

	public boolean hasPluginInstance() {
		if (instance instanceof Plugin) {
			return true;
		}
		return false;
	}

	// Returns the status of Override help
	// If the command overrides help, this may be true, otherwise false
	public boolean isOverridingHelp() {
		return overrideHelp;
	}

	// Remove an alias
	synchronized void removeAlias(String name) {
		// Lowercased like addAlias so the stored form is the one removed.
		if (hasAlias(name))
			aliasList.remove(name.toLowerCase());
	}

	// Set the CommandPart information for help text
	public void setHelp(List<String> help) {
		this.help = help;
	}

	// Set the Instance of this CommandPart
	public void setInstance(Object instance) {
		this.instance = instance;
	}

	// Sets the name of this CommandPart
	public void setName(String name) {
		this.name = name;
	}

	// Set the status if this part is overriding help
	public void setOverrideHelp(boolean overrideHelp) {
		this.overrideHelp = overrideHelp;
	}

	// Set Permission of the CommandPart
	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setState(CmdState state) {
		this.state = state;
	}

	// Set the Type of this command
	void setType(CommandType type) {
		this.type = type;
	}

	// Unregister all Aliases
	void unregisterAliases() {
		// Each alias is taken off this command's list before the manager unregisters it; the list
		// is empty afterwards.
		Iterator<String> iter = aliasList.iterator();
		while (iter.hasNext()) {
			String alias = iter.next();
			iter.remove();
			SeConAddonManager.unregisterCommandAlias(alias);
		}
	}

}
