/*
 * Tests of the /secon subcommands, /troll, and the workbench and enchanting windows, run on a
 * TestServer with the named commands switched on. Each test drives the server with console lines
 * and "Name: /command" player lines. It checks both the printed replies, where "[Name]" marks what
 * that player got, and the server state through its Player objects.
 */
package net.brarivio.secon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeconCommandsTest {

	@TempDir
	File root;

	/**
	 * Counts occurrences of part. split with the quoted part and limit -1 keeps trailing empty
	 * pieces, so "aXbX" split on "X" gives three pieces, that is 2 occurrences.
	 */
	private int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void flyTogglesFromConsoleAndAsPlayer() throws Exception {
		TestServer s = new TestServer(root).commands("secon.fly").start();
		// From the console the player is named. The first call turns flight on and the next one
		// turns it off.
		String out = s.run("join Bob", "secon fly Bob");
		assertTrue(out.contains("[Bob] Fly mode activated"), out);
		assertTrue(s.server.getPlayerExact("Bob").getAllowFlight());
		assertTrue(s.run("secon fly Bob").contains("[Bob] Fly mode deactivated"));
		assertFalse(s.server.getPlayerExact("Bob").getAllowFlight());
		assertTrue(s.run("secon fly Nobody").contains("That player does not exist"));

		out = s.run("op Bob", "Bob: /sc fly");
		assertTrue(out.contains("[Bob] Fly mode activated"), out);
		assertTrue(s.server.getPlayerExact("Bob").getAllowFlight());
		// without the permission the command is refused
		out = s.run("join Carl", "Carl: /sc fly");
		// Carl is not opped, so the reply names the missing node and his flight stays off.
		assertTrue(out.contains("secon.command.secon.fly"), out);
		assertFalse(s.server.getPlayerExact("Carl").getAllowFlight());
	}

	@Test
	void fakeOpTellsTheVictimAndTheSender() throws Exception {
		TestServer s = new TestServer(root).commands("secon.fakeop").start();
		String out = s.run("join Alice", "op Alice", "join Bob", "Alice: /sc fakeop Bob");
		assertTrue(out.contains("[Bob] You are now op!"), out);
		assertTrue(out.contains("[Alice] FakeOp message has been sent"), out);
		// Only a message is sent; Bob is not made op.
		assertFalse(s.server.getPlayerExact("Bob").isOp());
		assertTrue(s.run("Alice: /sc fakeop").contains("[Alice] Wrong arguments"));
		assertTrue(s.run("Alice: /sc fakeop Nobody").contains("[Alice] That player does not exist"));
	}

	@Test
	void teleportRequestsMoveTheRightPlayer() throws Exception {
		TestServer s = new TestServer(root).commands("secon.teleportrequest", "secon.teleportrequesthere",
				"secon.tpyes", "secon.tpno").start();
		// Players join at given coordinates, so x shows who moved where.
		s.run("join Alice 0 64 0", "op Alice", "join Bob 100 70 100", "op Bob");
		Player alice = s.server.getPlayerExact("Alice");
		Player bob = s.server.getPlayerExact("Bob");

		String out = s.run("Alice: /sc tpr Bob");
		assertTrue(out.contains("[Bob] Alice A request has been sent: Do you want to teleport another player to you?"), out);
		s.run("Bob: /sc tpyes");
		// tpr moves the requester Alice to Bob, who stays at x 100.
		assertEquals(100.0, alice.getLocation().getX());
		assertEquals(100.0, bob.getLocation().getX());

		s.run("join Carl 5 64 5", "op Carl", "Carl: /sc tprh Bob", "Bob: /sc tpyes");
		// tprh works the other way: the accepting Bob moves to the requester Carl at x 5.
		assertEquals(5.0, bob.getLocation().getX());
		assertEquals(100.0, alice.getLocation().getX());

		out = s.run("Alice: /sc tpr Bob", "Bob: /sc tpno");
		assertTrue(out.contains("[Alice] Your request has been denied"), out);
		// A denied request is gone, so a later tpyes finds none.
		assertTrue(s.run("Bob: /sc tpyes").contains("[Bob] No requests left"));

		// the requester left before the answer
		out = s.run("Carl: /sc tpr Bob", "quit Carl", "Bob: /sc tpyes");
		// The requester left before the answer, so Bob is told and stays where he is.
		assertTrue(out.contains("[Bob] That player isn't online"), out);
		assertEquals(5.0, bob.getLocation().getX());
	}

	@Test
	void furnaceIsSetByLookAndShownFromElsewhere() throws Exception {
		TestServer s = new TestServer(root).commands("secon.furnace").start();
		s.run("join Alice", "op Alice", "block 5 64 5 FURNACE", "block 6 64 5 DIRT");
		// show before set is refused. set takes the block the player looks at and rejects one that
		// is not a furnace.
		assertTrue(s.run("Alice: /sc furnace show").contains("[Alice] First set your furnace"));
		assertTrue(s.run("look Alice 6 64 5", "Alice: /sc furnace set").contains("[Alice] That isn't a furnace"));
		assertTrue(s.run("look Alice 5 64 5", "Alice: /sc furnace set").contains("[Alice] Furnace set"));

		String out = s.run("look Alice 0 0 0", "Alice: /sc furnace show");
		assertTrue(out.contains("* Alice opened inventory Furnace"), out);
		org.bukkit.block.Furnace furnace = (org.bukkit.block.Furnace) s.server.getWorld("world").getBlockAt(5, 64, 5).getState();
		// While Alice looks elsewhere, the window shown is the stored furnace's own inventory, the
		// same object.
		assertTrue(furnace.getInventory() == s.server.getPlayerExact("Alice").getOpenInventory());

		out = s.run("close Alice", "block 5 64 5 STONE", "Alice: /sc furnace show");
		// Once the block is replaced, show reports that the furnace is gone.
		assertTrue(out.contains("[Alice] The furnace isn't there anymore"), out);
	}

	@Test
	void backpackKeepsItsItemsOverARestart() throws Exception {
		TestServer s = new TestServer(root).commands("secon.backpack").start();
		String out = s.run("join Admin", "op Admin", "join Bob", "Admin: /sc backpack Bob");
		assertTrue(out.contains("* Admin opened inventory Rucksack (36 slots)"), out);
		// Five of item 264 go into slot 3, and closing the window writes backpacks.sav.
		s.run("put Admin 3 264 5", "close Admin");
		assertTrue(new File(root, "plugins/SeCon/backpacks.sav").isFile());

		// After a restart the item is read back from the file, and the window is held by Bob, the
		// owner.
		s.restart();
		s.run("join Admin", "op Admin", "join Bob", "Admin: /sc backpack Bob");
		ItemStack item = s.server.getPlayerExact("Admin").getOpenInventory().getItem(3);
		assertEquals(264, item.getTypeId());
		assertEquals(5, item.getAmount());
		assertEquals(s.server.getPlayerExact("Bob"), s.server.getPlayerExact("Admin").getOpenInventory().getHolder());

		// no name, or no admin permission: the own backpack
		s.run("close Admin", "Admin: /sc backpack");
		// Without a name, the admin's own backpack opens.
		assertEquals(s.server.getPlayerExact("Admin"), s.server.getPlayerExact("Admin").getOpenInventory().getHolder());
		s.server.getPlayerExact("Bob").addPermission("secon.command.secon.backpack");
		// Bob holds only the plain backpack permission, so naming Admin still opens his own
		// backpack.
		s.run("Bob: /sc backpack Admin");
		assertEquals(s.server.getPlayerExact("Bob"), s.server.getPlayerExact("Bob").getOpenInventory().getHolder());
	}

	@Test
	void workbenchAndEnchantmentTableOpenTheirWindows() throws Exception {
		TestServer s = new TestServer(root).commands("secon.workbench", "secon.enchantmenttable").start();
		String out = s.run("join Bob", "op Bob", "Bob: /sc workbench", "close Bob", "Bob: /sc enchantmenttable");
		assertTrue(out.contains("* Bob opened workbench"), out);
		assertTrue(out.contains("* Bob opened enchanting"), out);
		// The console is refused, since a window needs a player.
		assertTrue(s.run("secon workbench").contains("You can only use this as a player!"));
	}

	@Test
	void garbageCollectorPrintsMemoryAndItsTaskRunsOnce() throws Exception {
		// With the collector time set to 0, five ticks show its task running exactly once.
		TestServer s = new TestServer(root).commands("secon.garbagecollector").config("config.garbage-collector.time", "0").start();
		String out = s.ticks(5);
		assertEquals(1, count(out, "Starting garbage-collector"), out);
		assertEquals(1, count(out, "Free mem before: "), out);
		assertEquals(1, count(out, "Free mem after: "), out);

		out = s.run("secon gc");
		// (?s) lets . cross line breaks, so the memory line may sit anywhere in the output.
		assertTrue(out.matches("(?s).*Free mem before: \\d+ MB, Free mem after: \\d+ MB.*"), out);
		out = s.run("join Bob", "op Bob", "Bob: /sc gc");
		assertTrue(out.contains("[Bob] ") && out.contains("Free mem after:"), out);
	}

	@Test
	void changeSpeedSetsFlyAndWalkSpeed() throws Exception {
		TestServer s = new TestServer(root).start();
		s.run("join Bob", "op Bob", "Bob: /sc changespeed fly 0.5", "Bob: /sc changespeed walk 0.3");
		assertEquals(0.5f, s.server.getPlayerExact("Bob").getFlySpeed());
		assertEquals(0.3f, s.server.getPlayerExact("Bob").getWalkSpeed());
		// Both a word and the value 5 are refused, and the fly speed stays at 0.5.
		String out = s.run("Bob: /sc changespeed fly fast", "Bob: /sc changespeed fly 5");
		assertEquals(2, count(out, "[Bob] Wrong arguments"), out);
		assertEquals(0.5f, s.server.getPlayerExact("Bob").getFlySpeed());
	}

	@Test
	void trollNeedsItsPermission() throws Exception {
		TestServer s = new TestServer(root).start();
		String out = s.run("join Alice", "op Alice", "join Bob", "Alice: /troll Bob");
		// Twelve effects reach Bob, and Alice gets a confirmation.
		assertEquals(12, count(out, "* Bob effect GHAST_SHRIEK"), out);
		assertTrue(out.contains("[Alice] You have sent a handfull of Effect.GHAST_SHRIEK-packages to the player: Bob"), out);
		out = s.run("join Carl", "Carl: /troll Bob");
		// Without the permission, Carl is refused with the node's name.
		assertTrue(out.contains("[Carl] You need the permission: secon.command.secon.troll for that command!"), out);
		assertFalse(out.contains("GHAST_SHRIEK at"), out);
		assertTrue(s.run("Alice: /troll").contains("[Alice] Wrong arguments"));
		// An unknown name is reported as not online.
		assertTrue(s.run("Alice: /troll Nobody").contains("[Alice] That player isn't online"));
	}
}
