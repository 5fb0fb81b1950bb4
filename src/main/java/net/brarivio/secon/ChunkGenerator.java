package net.brarivio.secon;

import org.bukkit.World;
import org.bukkit.plugin.Plugin;

/**
 * Loads, and generates where needed, every chunk of an area given in block coordinates, a few
 * chunks each time it runs; it is scheduled once a tick by CmdForceLoadChunks.
 */
public class ChunkGenerator implements Runnable {

	private static final int CHUNKS_PER_TICK = 4;

	public boolean generating = true;

	private World world;
	private int minX;
	private int minZ;
	private int width;
	private int total;
	private int done = 0;

	public ChunkGenerator(Plugin plugin, World world, int x1, int z1, int x2, int z2) {
		this.world = world;
		// a block's chunk is its coordinate divided by 16, rounded down
		minX = Math.min(x1, x2) >> 4;
		minZ = Math.min(z1, z2) >> 4;
		// Both end chunks count. Blocks -1 to 16 lie in chunks -1 to 1, so width is 3.
		width = (Math.max(x1, x2) >> 4) - minX + 1;
		total = width * ((Math.max(z1, z2) >> 4) - minZ + 1);
	}

	@Override
	public void run() {
		// Each run loads at most CHUNKS_PER_TICK chunks. The index done walks the area row by row,
		// x changing fastest, and once it reaches total a run loads nothing.
		for (int i = 0; i < CHUNKS_PER_TICK && done < total; i++, done++) {
			world.loadChunk(minX + done % width, minZ + done / width, true);
		}
	}

	public int getTicksLeft() {
		// Rounds up, so 10 chunks left at 4 a tick is 3 ticks.
		return (total - done + CHUNKS_PER_TICK - 1) / CHUNKS_PER_TICK;
	}

	public int getPercentDone() {
		return done * 100 / total;
	}
}
