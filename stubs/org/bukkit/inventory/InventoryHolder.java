// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
