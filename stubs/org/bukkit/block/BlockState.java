// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	private final Block block;
	private final Material type;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	public Block getBlock() {
		return block;
	}

	public Material getType() {
		return type;
	}
}
