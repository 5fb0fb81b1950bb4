package net.brarivio.secon;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Starts the stand-in server in-process in a folder of its own, with SeCon loaded from
 * target/classes by the server's plug-in loader, as the server loads a plug-in jar; tests type
 * console lines and read what the server printed.
 */
class TestServer {

	/**
	 * Alice is mayor of Springfield and king of Empire, Carl is mayor of a town with no nation,
	 * Bob has a title and surname, and Dave has no town. The trailing "" makes the text end in a
	 * newline.
	 */
	static final String TOWNY = String.join("\n",
			"settings: {king_prefix: 'King ', mayor_prefix: 'Mayor ', king_postfix: '', mayor_postfix: ''}",
			"worlds: [world]",
			"nations:",
			"  Empire: {tag: EMP, king: Alice}",
			"towns:",
			"  Springfield: {nation: Empire, tag: SPR, mayor: Alice, residents: [Alice, Bob]}",
			"  Shelbyville: {tag: SHE, mayor: Carl, residents: [Carl]}",
			"residents:",
			"  Bob: {title: Sir, surname: the Brave}",
			"  Dave: {}", "");

	final File root;
	Server server;
	/** What the last run printed, colour codes kept. */
	String raw;

	TestServer(File root) {
		this.root = root;
	}

	/** Sets a value in plugins/SeCon/config.yml, read at the next start. */
	TestServer config(String path, Object value) throws IOException {
		// Loaded and saved on each call, so values set by earlier calls are kept.
		File file = new File(root, "plugins/SeCon/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set(path, value);
		config.save(file);
		return this;
	}

	/** Switches commands on, e.g. "secon.fly", "plugin.list". */
	TestServer commands(String... names) throws IOException {
		for (String name : names) {
			// Written as the text "true"; DeityConfig.getBoolean reads that as true.
			config("commands.activate-command." + name, "true");
		}
		return this;
	}

	TestServer towny() throws IOException {
		File file = new File(root, "plugins/Towny/towny.yml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), TOWNY);
		return this;
	}

	TestServer start() {
		// The stream handed to the server is discarded; run and ticks read getOutput() instead.
		server = new Server(root, new PrintStream(OutputStream.nullOutputStream()));
		server.start(new File("target/classes"));
		return this;
	}

	TestServer restart() {
		// The same root is reused, so config and data files from the previous run are read again.
		server.stop();
		return start();
	}

	/** Runs console lines and returns what they printed, colour codes stripped. */
	String run(String... lines) {
		// Cleared first so the result holds only what these lines printed.
		server.getOutput().clear();
		for (String line : lines) {
			server.console(line);
		}
		List<String> out = new ArrayList<String>(server.getOutput());
		raw = String.join("\n", out);
		return ChatColor.stripColor(raw);
	}

	/**
	 * Runs n server ticks and returns what they printed, colour codes stripped; raw is left as it
	 * was.
	 */
	String ticks(int n) {
		server.getOutput().clear();
		for (int i = 0; i < n; i++) {
			server.tick();
		}
		return ChatColor.stripColor(String.join("\n", server.getOutput()));
	}
}
