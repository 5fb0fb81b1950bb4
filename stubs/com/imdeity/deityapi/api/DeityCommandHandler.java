// Stand-in for the DeityAPI plug-in framework (stubs/): only the members that SeCon calls.
package com.imdeity.deityapi.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of a base command: dispatches "/base NAME args" to the subcommand registered as NAME.
 */
public abstract class DeityCommandHandler implements CommandExecutor {

	private final String pluginName;
	private final String baseCommandName;
	private final List<SubCommand> commands = new ArrayList<>();

	public DeityCommandHandler(String pluginName, String baseCommandName) {
		this.pluginName = pluginName;
		this.baseCommandName = baseCommandName;
	}

	public String getBaseCommandName() {
		return baseCommandName;
	}

	protected abstract void initRegisteredCommands();

	protected void registerCommand(String name, String[] aliases, String usage, String help,
			DeityCommandReceiver receiver, String permission) {
		commands.add(new SubCommand(name, aliases == null ? new String[0] : aliases, usage, help, receiver, permission));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		SubCommand sub = args.length == 0 ? null : find(args[0]);
		if (sub == null) {
			sendHelp(sender, label);
			return true;
		}
		if (sender instanceof Player && sub.permission != null && !sender.hasPermission(sub.permission)) {
			sender.sendMessage(ChatColor.RED + "You lack the permission " + sub.permission + ".");
			return true;
		}
		String[] rest = Arrays.copyOfRange(args, 1, args.length);
		boolean done = sender instanceof Player
				? sub.receiver.onPlayerRunCommand((Player) sender, rest)
				: sub.receiver.onConsoleRunCommand(rest);
		if (!done) {
			sender.sendMessage(ChatColor.RED + usageLine(label, sub));
		}
		return true;
	}

	/** The subcommand with this name or alias, ignoring case; null when none. */
	private SubCommand find(String word) {
		for (SubCommand sub : commands) {
			if (sub.name.equalsIgnoreCase(word)) {
				return sub;
			}
			for (String alias : sub.aliases) {
				if (alias.equalsIgnoreCase(word)) {
					return sub;
				}
			}
		}
		return null;
	}

	private void sendHelp(CommandSender sender, String label) {
		sender.sendMessage(ChatColor.GOLD + "[" + pluginName + "] " + ChatColor.WHITE + "Commands of /" + label + ":");
		if (commands.isEmpty()) {
			sender.sendMessage(ChatColor.GRAY + "No commands are enabled.");
		}
		for (SubCommand sub : commands) {
			String help = sub.help == null || sub.help.isEmpty() ? "" : " - " + sub.help;
			sender.sendMessage(ChatColor.GOLD + usageLine(label, sub) + ChatColor.WHITE + help);
		}
	}

	/** "/LABEL NAME USAGE" */
	private static String usageLine(String label, SubCommand sub) {
		String line = "/" + label + " " + sub.name;
		return sub.usage == null || sub.usage.isEmpty() ? line : line + " " + sub.usage;
	}

	private static class SubCommand {
		final String name;
		final String[] aliases;
		final String usage;
		final String help;
		final DeityCommandReceiver receiver;
		final String permission;

		SubCommand(String name, String[] aliases, String usage, String help, DeityCommandReceiver receiver, String permission) {
			this.name = name;
			this.aliases = aliases;
			this.usage = usage;
			this.help = help;
			this.receiver = receiver;
			this.permission = permission;
		}
	}
}
