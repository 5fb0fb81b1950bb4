/*
 * Copies an item's type id, amount, durability, data byte, enchantments and NBT tag into
 * serializable fields, and getItemStack builds a new CraftItemStack from them.
 */
package net.brarivio.secon.serializeable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public class SerializableItemStack implements Serializable {

	static final long serialVersionUID = -5056202252395200062L;
	
	private int amount=0;
	private short durability=0;
	private int type=0;
	private final Map<SerializableCraftEnchantment,Integer> enchantments = new HashMap<SerializableCraftEnchantment,Integer>();
	private byte materialData=0;
	
	private SerializableNBTTagCompound tag;
	
	public SerializableItemStack(ItemStack item) {
		// For a null item every field keeps its default, so getItemStack later gives a stack of
		// type 0 and amount 0 with no tag.
		if ( item==null )
			return;
		
		amount=item.getAmount();
		durability=item.getDurability();
		for ( Enchantment e : item.getEnchantments().keySet() )
			enchantments.put(new SerializableCraftEnchantment(e), item.getEnchantments().get(e));
		type=item.getTypeId();
		materialData=item.getData().getData();

        // The cast requires a CraftItemStack, so any other ItemStack class throws
        // ClassCastException here.
        tag = new SerializableNBTTagCompound(((CraftItemStack) item).getHandle().getTag());
	}
	
	public ItemStack getItemStack() {
		CraftItemStack cis = new CraftItemStack(type, amount, durability, materialData);
		for ( SerializableCraftEnchantment e : enchantments.keySet() )
			cis.addUnsafeEnchantment(e.getEnchantment(), enchantments.get(e).intValue());

        if(tag != null) {
        	cis.getHandle().setTag(tag.getNBTTagCompound());
        }
        return cis;
	}
}
