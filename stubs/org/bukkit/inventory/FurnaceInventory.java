// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.inventory;

import org.bukkit.block.Furnace;
import org.bukkit.craftbukkit.inventory.CraftInventory;

/** Three slots: smelting, fuel, result. */
public class FurnaceInventory extends CraftInventory {
	public FurnaceInventory(Furnace holder) {
		super(holder, 3, "Furnace");
	}

	@Override
	public Furnace getHolder() {
		return (Furnace) super.getHolder();
	}
}
