/*
 * Writes a player's backpack back to disk when they close it. The closed inventory's contents are
 * copied into that player's entry in CmdBackpack.invs, and the whole map is then saved to
 * backpacks.sav in the plugin's data folder.
 */
package net.brarivio.secon.listener;

import com.imdeity.deityapi.api.DeityListener;

import java.io.File;

import net.brarivio.secon.SeCon;
import net.brarivio.secon.cmds.CmdBackpack;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.InventoryHolder;

/*
 * PlayerListener:
 * ---------------
 * In der PlayerListener waren Events aufgelistet, welche sich auf Spieler bezogen.
 */

public class PlayerListener extends DeityListener {

	@EventHandler
	public void invClose(InventoryCloseEvent e) {
		// Only inventories titled Rucksack count as backpacks, and only players who already have
		// an entry in the map get saved; nothing here creates a new entry.
		if (!e.getInventory().getName().equals("Rucksack")) return;
		
		InventoryHolder ih = e.getInventory().getHolder();
		if (!(ih instanceof CommandSender)) return;
		
		Player p = (Player)ih;
		if (!CmdBackpack.invs.containsKey(p.getName())) return;
		
		CmdBackpack.invs.get(p.getName()).setContents(e.getInventory().getContents());
		
		// Save Inventories into File
		SeCon.getAPI().getSeConUtils().saveHash(CmdBackpack.invs, SeCon.plugin.getDataFolder() + File.separator + "backpacks.sav");
	}
}
