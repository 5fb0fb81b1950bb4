// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.InventoryHolder;

/** Every message prints `[NAME] text`, every effect `* NAME ...`. */
public class Player implements CommandSender, InventoryHolder {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory;
	private Location location;
	private boolean op, allowFlight;
	private float flySpeed = 0.1f, walkSpeed = 0.2f;
	private Inventory open;
	private Block target;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location.clone();
		this.inventory = new CraftInventory(this, 36, "Inventory");
	}

	private void effect(String text) {
		server.print("* " + name + " " + text);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
		effect("op " + value);
	}

	/** An op has every permission; anyone else only the nodes given with addPermission. */
	public boolean hasPermission(String node) {
		// An op here passes every node, while in Bukkit a permission whose default is false denies
		// ops as well.
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/** Online from the join until the quit. */
	public boolean isOnline() {
		return server.getPlayerExact(name) == this;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		// No PlayerTeleportEvent is fired and the result is always true, whereas in Bukkit a
		// cancelled teleport event makes teleport return false.
		location = to.clone();
		effect("teleported to " + location);
		return true;
	}

	public boolean teleport(Player to) {
		return teleport(to.getLocation());
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean value) {
		allowFlight = value;
		effect("allow-flight " + value);
	}

	private static void checkSpeed(float value) {
		if (!(value >= -1 && value <= 1)) {
			throw new IllegalArgumentException("Speed " + value + " is not between -1 and 1");
		}
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float value) {
		checkSpeed(value);
		flySpeed = value;
		effect("fly-speed " + value);
	}

	public float getWalkSpeed() {
		return walkSpeed;
	}

	public void setWalkSpeed(float value) {
		checkSpeed(value);
		walkSpeed = value;
		effect("walk-speed " + value);
	}

	public <T> void playEffect(Location loc, Effect effect, T data) {
		effect("effect " + effect + " at " + loc + (data == null ? "" : " data " + data));
	}

	private Inventory open(Inventory inv, String text) {
		closeInventory();
		open = inv;
		effect(text);
		return inv;
	}

	/** Closes the open inventory first, if any. */
	public void openInventory(Inventory inv) {
		StringBuilder items = new StringBuilder();
		ItemStack[] contents = inv.getContents();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null && contents[i].getTypeId() != 0 && contents[i].getAmount() > 0) {
				items.append(" ").append(i).append("=").append(contents[i].getTypeId()).append("x").append(contents[i].getAmount());
			}
		}
		open(inv, "opened inventory " + inv.getTitle() + " (" + inv.getSize() + " slots)" + (items.length() > 0 ? ":" + items : ""));
	}

	/** Without force, a location that holds no workbench opens nothing (null). */
	public Inventory openWorkbench(Location loc, boolean force) {
		if (!force && loc != null && loc.getBlock().getType() != Material.WORKBENCH) {
			return null;
		}
		return open(new CraftInventory(this, 10, "Crafting"), "opened workbench");
	}

	public Inventory openEnchanting(Location loc, boolean force) {
		if (!force && loc != null && loc.getBlock().getType() != Material.ENCHANTMENT_TABLE) {
			return null;
		}
		return open(new CraftInventory(this, 2, "Enchanting"), "opened enchanting");
	}

	/** Prints the close, fires InventoryCloseEvent (the inventory is still open during it), then clears it. */
	public void closeInventory() {
		Inventory inv = open;
		if (inv == null) {
			return;
		}
		effect("closed inventory " + inv.getTitle());
		server.getPluginManager().callEvent(new InventoryCloseEvent(inv, this));
		if (open == inv) {
			open = null;
		}
	}

	public Inventory getOpenInventory() {
		return open;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The block set by the console's look, else the block at the player's feet. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		// transparent and maxDistance are ignored here, whereas Bukkit traces the player's line of
		// sight through those block types up to that distance.
		return target != null ? target : location.getBlock();
	}

	public void setTargetBlock(Block block) {
		target = block;
	}

	@Override
	public String toString() {
		return "Player{" + name + "}";
	}
}
