/*
 * Command receiver that opens an enchanting window for the player who runs it, and only warns the
 * console. Both handlers return true, so the command counts as handled either way.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import org.bukkit.entity.Player;

/**
 * Opens an enchanting window for the player who runs it.
 */
public class CmdEnchantmentTable extends DeityCommandReceiver {

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
		return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		player.openEnchanting(null, true);
		return true;
	}
}
