/*
 * End-to-end chat tests on a TestServer. run takes console commands, join, op and quit lines, and
 * "Name: text" lines typed by a player, and returns the output, where "[Name] ..." is what that
 * player received. The tests cover town and nation chat with spies, chat modes, the default format
 * and the behaviour without Towny.
 */
package net.brarivio.secon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatTest {

	@TempDir
	File root;

	/** Alice is king of Empire and mayor of Springfield, Bob lives there, Carl in Shelbyville, Dave in no town. */
	private TestServer townyServer(boolean chat) throws Exception {
		// Tests that need plain chat formatted or chat modes pass true; the spy test passes false.
		TestServer s = new TestServer(root).towny().config("chat.enable-chat", String.valueOf(chat)).start();
		for (String name : new String[] {"Alice", "Bob", "Carl", "Dave"}) {
			// Every player is opped, so permission checks pass until a test takes that away.
			s.run("join " + name, "op " + name);
		}
		return s;
	}

	@Test
	void townAndNationChatReachMembersAndSpies() throws Exception {
		TestServer s = townyServer(false);
		assertTrue(s.run("Dave: /spy activate tc").contains("[Dave] Spy mode has been activated for town-chat messages"));
		String out = s.run("Bob: /townchat hello all");
		assertTrue(out.contains("[Alice] [TC]: hello all"), out);
		assertTrue(out.contains("[Bob] [TC]: hello all"), out);
		assertTrue(out.contains("[Dave] [SPY] [TC]: hello all"), out);
		// Carl lives in another town and is no spy, so nothing addressed to him appears.
		assertFalse(out.contains("[Carl]"), out);

		s.run("Dave: /spy deactivate tc");
		out = s.run("Bob: /tc again");
		assertTrue(out.contains("[Alice] [TC]: again"), out);
		assertFalse(out.contains("[Dave]"), out);

		s.run("Carl: /spy activate nc");
		out = s.run("Bob: /nationchat hi");
		assertTrue(out.contains("[Alice] [NC]: hi"), out);
		assertTrue(out.contains("[Carl] [SPY] [NC]: hi"), out);

		// all three modes at once, and each list holds a player once
		s.run("Dave: /spy activate all", "Dave: /spy activate tc");
		out = s.run("Bob: /tc once");
		assertTrue(out.contains("[Dave] [SPY] [TC]: once"), out);
		// After the first spy line is removed, none may remain, so Dave gets one copy even though
		// tc was activated twice.
		assertFalse(out.replaceFirst("\\[Dave\\] \\[SPY\\]", "").contains("[Dave] [SPY]"), out);

		// no mode given: all modes
		s.run("Carl: /spy activate");
		assertTrue(s.run("Bob: /tc bare").contains("[Carl] [SPY] [TC]: bare"));
		s.run("Carl: /spy deactivate");
		assertFalse(s.run("Bob: /nc quiet").contains("[Carl]"));

		// only the town chat permission: town chat, not nation chat
		s.run("quit Bob", "join Bob");
		// The asserts expect the rejoined Bob to act on this permission alone: town chat passes
		// and nation chat is refused.
		s.server.getPlayerExact("Bob").addPermission("secon.command.chat.townchat");
		out = s.run("Bob: /tc mine", "Bob: /nc not mine");
		assertTrue(out.contains("[Alice] [TC]: mine"), out);
		assertFalse(out.contains("not mine"), out);
	}

	@Test
	void townChatModeSendsPlainChatToTheTown() throws Exception {
		TestServer s = townyServer(true);
		assertTrue(s.run("Bob: /tc").contains("[Bob] Town-Chat has been enabled"));
		String out = s.run("Bob: just us");
		assertTrue(out.contains("[Alice] [TC]: just us"), out);
		assertFalse(out.contains("[Carl]"), out);
		assertTrue(s.run("Bob: /nc").contains("[Bob] Nation-Chat has been enabled"));
		out = s.run("Bob: nation now");
		assertTrue(out.contains("[Alice] [NC]: nation now"), out);
		assertFalse(out.contains("[Carl]"), out);
	}

	@Test
	void plainChatTakesTheDefaultFormat() throws Exception {
		File deity = new File(root, "plugins/DeityAPI/config.yml");
		deity.getParentFile().mkdirs();
		Files.writeString(deity.toPath(), "prefixes: {Dave: '&c[Mod] '}\nsuffixes: {Dave: ' (new)'}\n");
		TestServer s = townyServer(true);
		String out = s.run("Bob: hello");
		// Bob's line carries every Towny part, including his title and surname. Carl, in another
		// town, receives it too.
		assertTrue(out.contains("[Carl] world[Empire Springfield][EMP SPR]EmpireEMPSpringfieldSPRSirBobthe Brave: hello"), out);
		out = s.run("Alice: hi");
		assertTrue(out.contains("[Dave] world[Empire Springfield][EMP SPR]EmpireEMPSpringfieldSPRKing Alice: hi"), out);
		// no town: every Towny part is empty; the message's own tags are not read
		out = s.run("Dave: <gold> 100");
		// Dave has no town, so all Towny parts vanish. The DeityAPI prefix &c becomes red, which
		// is checked in the raw output below.
		assertTrue(out.contains("[Bob] world[Mod] Dave (new): <gold> 100"), out);
		assertTrue(s.raw.contains(ChatColor.RED + "[Mod] "), s.raw);
	}

	@Test
	void withoutTownyTheChatsSaySoAndSpyNeedsArguments() throws Exception {
		TestServer s = new TestServer(root).config("chat.enable-chat", "true").start();
		String out = s.run("join Bob", "op Bob", "Bob: /tc hello");
		// /tc answers with a notice when Towny is missing, and plain chat shows only the world and
		// the player.
		assertTrue(out.contains("[Bob] Towny is not enabled"), out);
		out = s.run("Bob: hello");
		assertTrue(out.contains("[Bob] worldBob: hello"), out);
		out = s.run("Bob: /spy");
		assertTrue(out.contains("[Bob] Wrong arguments"), out);
		assertTrue(out.contains("[Bob] Use /spy [activate/deactivate]"), out);
	}
}
