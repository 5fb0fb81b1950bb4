// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private int typeId;
	private int amount;
	private short durability;
	private byte data;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(int typeId, int amount, short damage, byte data) {
		this.typeId = typeId;
		this.amount = amount;
		this.durability = damage;
		this.data = data;
	}

	public ItemStack(Material type, int amount) {
		this(type.getId(), amount, (short) 0, (byte) 0);
	}

	public int getTypeId() {
		return typeId;
	}

	/** Null for an id that the stand-in's Material does not list. */
	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public void setType(Material type) {
		typeId = type == null ? 0 : type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public MaterialData getData() {
		return new MaterialData(typeId, data);
	}

	public Map<Enchantment, Integer> getEnchantments() {
		// A mutable copy here, while Bukkit gives a map that cannot be modified.
		return new LinkedHashMap<>(enchantments);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		Material m = getType();
		return "ItemStack{" + (m == null ? "#" + typeId : m.name()) + " x " + amount
				+ (durability != 0 ? ", damage " + durability : "") + (enchantments.isEmpty() ? "" : ", " + enchantments) + "}";
	}
}
