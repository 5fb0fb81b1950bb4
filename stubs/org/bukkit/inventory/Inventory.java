// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final InventoryHolder holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public int getSize() {
		return items.length;
	}

	/** A copy: one entry a slot, null for an empty slot. */
	public synchronized ItemStack[] getContents() {
		return items.clone();
	}

	/** Slot i gets contents[i]; slots past the array's end are emptied, entries past the size ignored. */
	public synchronized void setContents(ItemStack[] contents) {
		// Bukkit throws when contents is longer than the size.
		for (int i = 0; i < items.length; i++) {
			items[i] = i < contents.length ? contents[i] : null;
		}
	}

	public synchronized ItemStack getItem(int slot) {
		return items[slot];
	}

	public synchronized void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public synchronized void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + title + ", " + Arrays.toString(getContents()) + "}";
	}
}
