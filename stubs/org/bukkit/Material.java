// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit;

import java.util.*;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8), STATIONARY_WATER(9),
	LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18),
	GLASS(20), WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), TNT(46), BOOKSHELF(47), OBSIDIAN(49), TORCH(50), CHEST(54),
	DIAMOND_ORE(56), DIAMOND_BLOCK(57), WORKBENCH(58), FURNACE(61), BURNING_FURNACE(62), ENCHANTMENT_TABLE(116),
	IRON_SPADE(256), IRON_PICKAXE(257), IRON_AXE(258), APPLE(260), BOW(261), ARROW(262), COAL(263), DIAMOND(264),
	IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272), DIAMOND_SWORD(276),
	DIAMOND_SPADE(277), DIAMOND_PICKAXE(278), DIAMOND_AXE(279), STICK(280), BREAD(297), DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313), GOLDEN_APPLE(322), BOOK(340), COMPASS(345),
	WATCH(347), COOKED_BEEF(364), EMERALD(388), ENCHANTED_BOOK(403);

	private static final Map<Integer, Material> BY_ID = new HashMap<>();
	static {
		for (Material m : values()) {
			BY_ID.put(m.id, m);
		}
	}

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}

	/** By name (any case, spaces or dashes for underscores) or by numeric id; null if unknown. */
	public static Material matchMaterial(String name) {
		// A null name gives null in this stub, unlike Bukkit, which throws
		// IllegalArgumentException.
		if (name == null) {
			return null;
		}
		// Dashes become underscores here, but Bukkit drops them, so "gold-ore" matches GOLD_ORE
		// only in this stub.
		String n = name.trim().toUpperCase(Locale.ROOT).replaceAll("[ -]", "_");
		if (n.startsWith("MINECRAFT:")) {
			n = n.substring(10);
		}
		if (n.matches("\\d+")) {
			return getMaterial(Integer.parseInt(n));
		}
		try {
			return valueOf(n);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
