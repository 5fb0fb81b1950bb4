// Stand-in for the Bukkit server API (stubs/): only the members that SeCon calls.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final Set<Long> generated = new HashSet<>();
	private final Set<Long> loaded = new HashSet<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Every block starts as AIR; the same object is returned each time. */
	public synchronized Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
	}

	private static long key(int cx, int cz) {
		return ((long) cx << 32) | (cz & 0xffffffffL);
	}

	/** Loads the chunk, generating it first when asked; false if it was never generated and generate is false. */
	public synchronized boolean loadChunk(int cx, int cz, boolean generate) {
		long k = key(cx, cz);
		if (!generated.contains(k)) {
			if (!generate) {
				return false;
			}
			generated.add(k);
		}
		loaded.add(k);
		return true;
	}

	public void loadChunk(int cx, int cz) {
		loadChunk(cx, cz, true);
	}

	public synchronized boolean isChunkLoaded(int cx, int cz) {
		return loaded.contains(key(cx, cz));
	}
}
