/*
 * Serializable holder of an enchantment's numeric id, so only the id is written. getEnchantment
 * looks the enchantment up by that id on each call.
 */
package net.brarivio.secon.serializeable;

import java.io.Serializable;

import org.bukkit.enchantments.Enchantment;

/**
 * Keeps an enchantment by its id.
 */
public class SerializableCraftEnchantment implements Serializable {

	static final long serialVersionUID = 1L;

	private final int id;

	public SerializableCraftEnchantment(Enchantment enchantment) {
		id = enchantment.getId();
	}

	public Enchantment getEnchantment() {
		return Enchantment.getById(id);
	}
}
