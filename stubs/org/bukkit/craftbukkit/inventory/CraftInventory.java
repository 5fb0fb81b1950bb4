// Stand-in for CraftBukkit (stubs/): only the members that SeCon calls.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class CraftInventory extends Inventory {
	public CraftInventory(InventoryHolder holder, int size, String title) {
		super(holder, size, title);
	}
}
