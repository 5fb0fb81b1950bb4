// Stand-in for CraftBukkit (stubs/): only the members that SeCon calls.
package org.bukkit.craftbukkit.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {
	private final net.minecraft.server.ItemStack handle = new net.minecraft.server.ItemStack();

	public CraftItemStack(int type, int amount, short durability, byte data) {
		super(type, amount, durability, data);
	}

	/** The server-side item, one for each CraftItemStack; it holds the NBT tag. */
	public net.minecraft.server.ItemStack getHandle() {
		return handle;
	}
}
