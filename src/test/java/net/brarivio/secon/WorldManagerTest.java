/*
 * Tests that WorldManager's forceloadchunks subcommand, when typed at the console, loads the
 * requested area bit by bit over server ticks and reports its progress. It also tests that a
 * player, even an operator, gets a warning instead and no loading starts.
 */
package net.brarivio.secon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldManagerTest {

	@TempDir
	File root;

	@Test
	void forceLoadChunksLoadsTheAreaOverTicksThenStops() throws Exception {
		TestServer s = new TestServer(root).start();
		World world = s.server.getWorld("world");
		assertTrue(s.run("worldmanager chunkloadingstatus %").contains("Status: no generation has been started"));
		s.run("worldmanager forceloadchunks world 0 0 100 100");
		// The command itself loads nothing, so right after it chunk 0,0 is still unloaded.
		assertFalse(world.isChunkLoaded(0, 0));
		s.ticks(4);
		String out = s.run("worldmanager chunkloadingstatus %", "wm chunkloadingstatus ticks");
		// After 4 ticks the percentage must be 1 to 99: work has begun but is not finished.
		assertTrue(out.matches("(?s).*Status: ([1-9]|[1-9]\\d)% done.*"), out);
		assertTrue(out.matches("(?s).*Status: [1-9]\\d* ticks left.*"), out);
		assertFalse(out.contains("Generation has completed."), out);

		out = s.ticks(40);
		// Splitting with limit -1 gives exactly two pieces only when the completion message
		// appears once in these 40 ticks.
		assertTrue(out.split("Generation has completed.", -1).length == 2, out);
		// The area 0 0 100 100 is checked as chunks 0 to 6 on both axes, with chunk 7 lying
		// outside it.
		for (int x = 0; x <= 6; x++) {
			for (int z = 0; z <= 6; z++) {
				assertTrue(world.isChunkLoaded(x, z), x + "," + z);
			}
		}
		assertFalse(world.isChunkLoaded(7, 0));
		assertTrue(s.run("wm chunkloadingstatus %").contains("Status: 100% done"));
		// Once generation is complete, later ticks print no more generation messages.
		assertFalse(s.ticks(5).contains("Generation"));
	}

	@Test
	void playersGetTheConsoleOnlyWarning() throws Exception {
		TestServer s = new TestServer(root).start();
		// Bob is made an operator, so the refusal being tested is the console-only one.
		String out = s.run("join Bob", "op Bob", "Bob: /wm forceloadchunks world 0 0 10 10", "Bob: /wm chunkloadingstatus %");
		assertTrue(out.contains("[Bob] ") && out.contains("You can't use this command as a player"), out);
		// Neither command started a task: the ticks print nothing and chunk 0,0 stays unloaded.
		assertFalse(s.ticks(3).contains("Generation"));
		assertFalse(s.server.getWorld("world").isChunkLoaded(0, 0));
	}
}
