/*
 * Opens a 36-slot inventory kept for each player in a map keyed by player name, reloading that map
 * from a save file in the plugin data folder on every player call. A player with the admin
 * permission may give a name to open that player's stored inventory instead of their own. A
 * missing entry is created on first use. Console calls only print a warning.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.io.File;
import java.util.HashMap;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.serializable.SerializableCraftInventory;
import net.brarivio.secon.utils.SeConUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class CmdBackpack extends DeityCommandReceiver {
	/**
	 * Reassigned from the save file at the start of each player command, so entries are keyed by
	 * player name.
	 */
	public static HashMap<String,SerializableCraftInventory> invs;

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
		return true;
	}


	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		invs = SeConUtils.loadHash(SeCon.plugin.getDataFolder() + File.separator + "backpacks.sav");
		try {
			// Without arguments, or without the admin permission, the caller's own backpack opens.
			Player t = player;
			// getPlayer returns null when no online player matches args[0], so t.getName() below
			// throws and control moves to the catch block.
			if(args.length > 0 && DeityAPI.getAPI().getPermAPI().hasPermission(player, "secon.command.admin")) {
				t = SeCon.plugin.getServer().getPlayer(args[0]);
			}
			// On a first visit, a fresh 36-slot inventory titled "Rucksack" is stored for the
			// target before it is read back.
			if(!invs.containsKey(t.getName())) {
				invs.put(t.getName(), SeConUtils.convInvToSCI(SeConUtils.createInv(t, 36, "Rucksack")));
			}
			Inventory i = invs.get(t.getName()).getInventory();
			// The target is set as the inventory's holder before the caller is shown it.
			i = SeConUtils.setHolder(i, t);
			player.openInventory(i);
		} catch (NullPointerException e) {
			// target not found: fall back to the player's own backpack
			player.sendMessage(ChatColor.DARK_RED + "NPE");
			if(!invs.containsKey(player.getName())) {
				invs.put(player.getName(), SeConUtils.convInvToSCI(SeConUtils.createInv(player, 36, "Rucksack")));
			}
			Inventory i = invs.get(player.getName()).getInventory();
			i = SeConUtils.setHolder(i, player);
			player.openInventory(i);
		}
		return true;
		
	}
}
