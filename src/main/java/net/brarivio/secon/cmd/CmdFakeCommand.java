package net.brarivio.secon.cmd;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Returning true stops Bukkit from sending the command's usage text.
 */
public class CmdFakeCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Does nothing and reports the command as handled
		return true;
	}

}
