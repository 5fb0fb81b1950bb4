// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.InventoryHolder;

public class Furnace extends BlockState implements InventoryHolder {
	private final FurnaceInventory inventory;

	Furnace(Block block) {
		super(block);
		inventory = block.furnaceInventory(this);
	}

	/** The block's one furnace inventory, the same for every Furnace state of that block. */
	public FurnaceInventory getInventory() {
		return inventory;
	}
}
