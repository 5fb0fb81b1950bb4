/*
 * Keeps a serializable snapshot of an inventory: its name, its size and one SerializableItemStack
 * per slot in slot order. A snapshot is built from a Bukkit inventory or from raw parts, and
 * getInventory or getCraftInventory turns it back into a new inventory with no holder through
 * Bukkit.createInventory. Items are always rebuilt from the stored copies, so arrays passed in or
 * out do not share state with the snapshot.
 */
package net.brarivio.secon.serializeable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SerializableCraftInventory implements Serializable {

	/**
	 * A fixed serialVersionUID lets data written with this class still deserialize; changing it
	 * makes those streams fail with InvalidClassException.
	 */
	static final long serialVersionUID = 9206795899161571450L;
	
	private final String name;
	
	/**
	 * Empty slots are kept as entries too, because a null ItemStack still yields a
	 * SerializableItemStack with default fields.
	 */
	private final List<SerializableItemStack> contents = new ArrayList<SerializableItemStack>();
	private final int size;

	/**
	 * Copies name, contents and size of the given inventory
	 * @param inv
	 */
	public SerializableCraftInventory(CraftInventory inv){
			this.name=inv.getName();
			for ( ItemStack b : inv.getContents() )
				contents.add(new SerializableItemStack(b));
			this.size=inv.getSize();
	}
	/**
	 * Copies name, contents and size of the given inventory
	 * @param inv
	 */
	public SerializableCraftInventory(Inventory inv){
			this.name=inv.getName();
			for ( ItemStack b : inv.getContents() )
				contents.add(new SerializableItemStack(b));
			this.size=inv.getSize();
	}
	
	public SerializableCraftInventory(String name, ItemStack[] itemStacks, int size) {
		this.name=name;
		for ( ItemStack b : itemStacks )
			contents.add(new SerializableItemStack(b));
		this.size=size;
	}
	public void setContents(ItemStack[] itemStacks) {
		contents.clear();
		for ( ItemStack b : itemStacks )
			contents.add(new SerializableItemStack(b));
	}
	public int getSize() {
		return size;
	}
	public String getName() {
		return name;
	}
	public ItemStack[] getContents() {
		ItemStack[] istack = new ItemStack[contents.size()];
		for ( int i=0 ; i < contents.size() ; i++ )
			istack[i]=contents.get(i).getItemStack();
		return istack;
	}
	/**
	 * Every slot is turned into air and written back, but each slot's amount, durability and other
	 * stored fields remain as they were.
	 */
	public void clear() {
		ItemStack[] istack = getContents();
		for ( ItemStack b : istack ) {
			b.setType(Material.AIR);
		}
		setContents(istack);
	}
	public CraftInventory getCraftInventory() {
		Inventory inven = Bukkit.createInventory(null, size, name);
		ItemStack[] istack = new ItemStack[contents.size()];
		for ( int i=0 ; i < contents.size() ; i++ )
			istack[i]=contents.get(i).getItemStack();
		inven.setContents(istack);
		return (CraftInventory) inven;
	}
	public Inventory getInventory(){
		Inventory inven = Bukkit.createInventory(null, size, name);
		ItemStack[] istack = new ItemStack[contents.size()];
		for ( int i=0 ; i < contents.size() ; i++ )
			istack[i]=contents.get(i).getItemStack();
		inven.setContents(istack);
		return inven;
	}
	

}
