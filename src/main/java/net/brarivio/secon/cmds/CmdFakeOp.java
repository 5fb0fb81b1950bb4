/*
 * Sends a message taken from the language file to one online player named by the first argument,
 * then confirms to the sender. Console confirmations go to the chat API's log and player
 * confirmations go to the caller. Both paths stop early when no argument is given or no online
 * player has that name. All messages are formatted through one ChatUtils instance held by the
 * command.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.utils.ChatUtils;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CmdFakeOp extends DeityCommandReceiver {

	private ChatUtils cu = new ChatUtils();
	@Override
	public boolean onConsoleRunCommand(String[] args) {
		Plugin plugin = SeCon.plugin;
		Player secondPlayer = null;
		if (args.length < 1) {
			DeityAPI.getAPI().getChatAPI().out("SeCon", cu.formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
			return true;
		}
		try {
			// getPlayerExact matches only a full name, not a prefix, and returns null when no
			// online player has it; that null is handled by the check below, not by the catch.
			secondPlayer = plugin.getServer().getPlayerExact(args[0]);
		} catch (NullPointerException npe) {
			// If this catch runs, secondPlayer is still null, so the null check below reports the
			// missing player as well.
			DeityAPI.getAPI().getChatAPI().out("SeCon", cu.formatMessage(SeCon.plugin.language.getNode("info.global.player-not-exist"), secondPlayer));
		}
		if (secondPlayer == null) {
			DeityAPI.getAPI().getChatAPI().out("SeCon", cu.formatColor(SeCon.plugin.language.getNode("info.global.player-not-exist")));
			return true;
		}
		secondPlayer.sendMessage(cu.formatColor(SeCon.plugin.language.getNode("info.fakeop.fakeop-message")));
		DeityAPI.getAPI().getChatAPI().out("SeCon", cu.formatColor(SeCon.plugin.language.getNode("info.fakeop.fakeop-message-sent")));
		return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		Plugin plugin = SeCon.plugin;
		Player secondPlayer = null;
		if (args.length < 1) {
			player.sendMessage(cu.formatColor(SeCon.plugin.language.getNode("info.global.wrong-arguments")));
			return true;
		}
		try {
			secondPlayer = plugin.getServer().getPlayerExact(args[0]);
		} catch (NullPointerException npe) {
			player.sendMessage(cu.formatMessage(SeCon.plugin.language.getNode("info.global.player-not-exist"), secondPlayer));
			return true;
		}
		if (secondPlayer == null) {
			player.sendMessage(cu.formatColor(SeCon.plugin.language.getNode("info.global.player-not-exist")));
			return true;
		}
		secondPlayer.sendMessage(cu.formatColor(SeCon.plugin.language.getNode("info.fakeop.fakeop-message")));
		// Unlike the console confirmation, this one passes the target to formatMessage so the node
		// can name them.
		player.sendMessage(cu.formatMessage(SeCon.plugin.language.getNode("info.fakeop.fakeop-message-sent"), secondPlayer));
		return true;
	}

}
