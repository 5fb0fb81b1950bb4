/*
 * Lets a player remember the furnace they are looking at and later open its inventory from
 * anywhere. "set" stores the targeted block's furnace state in a map keyed by the player. "show"
 * reads that block's current state again and opens its inventory, refusing if the block is no
 * longer a furnace. Console calls only warn. The map lives in this command object.
 */
package net.brarivio.secon.cmds;

import com.imdeity.deityapi.DeityAPI;
import com.imdeity.deityapi.api.DeityCommandReceiver;

import java.util.HashMap;

import net.brarivio.secon.SeCon;

import org.bukkit.ChatColor;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceInventory;

public class CmdFurnace extends DeityCommandReceiver {
    
	SeCon plugin;

	/**
	 * Holds one remembered furnace per player; a later set replaces the earlier one.
	 */
	public HashMap<Player, Furnace> furnacedb = new HashMap<Player, Furnace>();

	@Override
	public boolean onConsoleRunCommand(String[] args) {
		DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
		DeityAPI.getAPI().getChatAPI().outWarn("[SeCon]", "You can only use this as a player!");
		return true;
	}

	@Override
	public boolean onPlayerRunCommand(Player player, String[] args) {
		if (args.length < 1) {
		    player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.wrong-arguments"));
		    // Returns false only here, when the subcommand is missing; an unknown subcommand
		    // reaches the message at the end and returns true.
		    return false;
		}
		// Subcommands are matched without regard to case, so "SET" and "set" both take the set
		// branch.
		String command = args[0].toLowerCase();
		if (command.equals("set")) {
		    Furnace f;
			if (!(SeCon.getAPI().getSeConUtils().getTarget(player).getState() instanceof Furnace)) {
		    	player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.furnace.not-a-furnace"));
		    	return true;
		    }
			f = (Furnace) SeCon.getAPI().getSeConUtils().getTarget(player).getState();
			furnacedb.put(player, f);
			player.sendMessage(ChatColor.GOLD + SeCon.plugin.language.getNode("info.furnace.furnace-set"));
			return true;
		}
		
		if (command.equals("show")) {
			if (!furnacedb.containsKey(player)) {
			    player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.furnace.set-furnace-first"));
			    return true;
			}
			Furnace f = furnacedb.get(player);
		    // The stored state was captured at set time, so the block is read again; if it was
		    // broken or replaced, its state is no longer a Furnace.
		    if (!(f.getBlock().getState() instanceof Furnace)) {
			    player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.furnace.furnace-no-longer-there"));
			    return true;
			}
		    
			// Uses the freshly read state so the opened inventory belongs to the block as it is
			// now.
			f = (Furnace) f.getBlock().getState();
			FurnaceInventory fi = f.getInventory();
			
			player.openInventory(fi);
		    return true;
		}
		    player.sendMessage(ChatColor.RED + SeCon.plugin.language.getNode("info.global.wrong-arguments"));

		return true;
    
    }
}
