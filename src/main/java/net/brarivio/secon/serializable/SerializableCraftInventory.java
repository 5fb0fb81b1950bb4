/*
 * Holds an inventory's name, size and item list in a form that Java serialization can write, by
 * turning each ItemStack into a SerializableItemStack on the way in and back into an ItemStack on
 * the way out. Three constructors build it from a CraftInventory, from any Inventory, or from raw
 * parts. getInventory and getCraftInventory rebuild a fresh live inventory from the stored fields
 * through Bukkit.createInventory. Name and size are fixed once it is built; only the contents list
 * changes.
 */
package net.brarivio.secon.serializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.brarivio.secon.serializeable.SerializableItemStack;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SerializableCraftInventory implements Serializable {
  
  /**
   * A fixed serialVersionUID keeps files saved earlier readable as long as the fields stay
   * compatible.
   */
  static final long serialVersionUID = 9206795899161571450L;

  private final String name;
  private List<SerializableItemStack> contents = new ArrayList<SerializableItemStack>();
  private final int size;
  
  public SerializableCraftInventory(CraftInventory i) {
      name = i.getName();
      for (ItemStack is : i.getContents())
         contents.add(new SerializableItemStack(is));
      this.size = i.getSize();
  }
  
  public SerializableCraftInventory(Inventory i) {
      name = i.getName();
      for (ItemStack is : i.getContents())
          contents.add(new SerializableItemStack(is));
      this.size = i.getSize();

  }
  
  public SerializableCraftInventory(final String name, final ItemStack[] contents, final int size) {
      this.name = name;
      for (final ItemStack is : contents)
        this.contents.add(new SerializableItemStack(is));
      this.size = size;
  }
  
  public void setContents(final ItemStack[] contents) {
      this.contents.clear();
      for (final ItemStack is : contents)
         this.contents.add(new SerializableItemStack(is));
  }
  
  public int getSize() {
      return size;
  }

  public String getName() {
      return name;
  }
  
  /**
   * Builds an array with one slot per stored entry, in the same order, by asking each
   * SerializableItemStack for its ItemStack.
   */
  public ItemStack[] getContents() {
      final ItemStack is[] = new ItemStack[contents.size()];
      for (int i = 0; i < contents.size(); i++) {
          is[i] = contents.get(i).getItemStack();
      }
      return is;
  }
  
  /**
   * Takes the array from getContents, marks each stack as air, then stores that array back through
   * setContents, so the number of slots stays the same.
   */
  public void clear() {
      ItemStack[] content = getContents();
      for (ItemStack is : content) {
         is.setType(Material.AIR);
      }
      setContents(content);
  }
  
  public CraftInventory getCraftInventory() {
      // The rebuilt inventory is given a null holder, so it is not tied to any player or block.
      final Inventory i = Bukkit.createInventory(null, size, name);
      final ItemStack is[] = new ItemStack[contents.size()];
      for (int x = 0; x < contents.size(); x++) {
          is[x] = contents.get(x).getItemStack();
      }
      i.setContents(is);
      return (CraftInventory) i;
  }
  
  public Inventory getInventory() {
      final Inventory i = Bukkit.createInventory(null, size, name);
      final ItemStack is[] = new ItemStack[contents.size()];
      for (int x = 0; x < contents.size(); x++) {
          is[x] = contents.get(x).getItemStack();
      }
      i.setContents(is);
      return i;
  }
}
