// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.inventory.FurnaceInventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private FurnaceInventory furnace;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private static boolean isFurnace(Material m) {
		return m == Material.FURNACE || m == Material.BURNING_FURNACE;
	}

	public synchronized Material getType() {
		return type;
	}

	public int getTypeId() {
		return getType().getId();
	}

	/** A furnace keeps its inventory while it stays a furnace (lit or not); any other type drops it. */
	public synchronized void setType(Material m) {
		type = m == null ? Material.AIR : m;
		if (!isFurnace(type)) {
			furnace = null;
		}
	}

	/** A fresh snapshot: a Furnace for a furnace block. */
	public synchronized BlockState getState() {
		return isFurnace(type) ? new Furnace(this) : new BlockState(this);
	}

	synchronized FurnaceInventory furnaceInventory(Furnace state) {
		if (furnace == null) {
			furnace = new FurnaceInventory(state);
		}
		return furnace;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
