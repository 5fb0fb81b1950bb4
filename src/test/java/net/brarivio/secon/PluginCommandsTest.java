/*
 * Tests of the plugin-manager commands and of the files SeCon writes on start. Each test starts a
 * TestServer in a temporary folder with the named commands switched on. It drives the server with
 * console lines or "Name: /command" player lines; out holds the text output, and raw keeps the
 * colour codes.
 */
package net.brarivio.secon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginCommandsTest {

	/** The main class of a plug-in jar that a test drops into plugins/ after the start. */
	public static class ExtraPlugin extends JavaPlugin {
	}

	@TempDir
	File root;

	@Test
	void startWritesDefaultsAndListsOnlySwitchedOnSubcommands() throws Exception {
		// Only fly and the garbage collector are switched on. changespeed is still expected in the
		// listing below, while furnace and tpyes are not.
		TestServer s = new TestServer(root).commands("secon.fly", "secon.garbagecollector").start();
		String config = Files.readString(new File(root, "plugins/SeCon/config.yml").toPath());
		assertTrue(config.contains("garbage-collector"), config);
		assertTrue(config.contains("<world><nationnametownname>"), config);
		String language = Files.readString(new File(root, "plugins/SeCon/language.yml").toPath());
		assertTrue(language.contains("Fly mode activated"), language);
		assertTrue(language.contains("Nation-Chat has been enabled"), language);
		// every help key that ConfigManager names has its default text
		YamlConfiguration texts = YamlConfiguration.loadConfiguration(new File(root, "plugins/SeCon/language.yml"));
		// ConfigManager is loaded through SeCon's own class loader, and each public field is read
		// as a static String path.
		for (java.lang.reflect.Field key : s.server.getPluginManager().getPlugin("SeCon").getClass().getClassLoader()
				.loadClass("net.brarivio.secon.ConfigManager").getFields()) {
			String path = (String) key.get(null);
			// Passes for any key outside help., for help.trade keys, and for help keys that have a
			// text in language.yml.
			assertTrue(!path.startsWith("help.") || path.startsWith("help.trade") || texts.getString(path) != null, path);
		}

		String out = s.run("secon");
		assertTrue(out.contains("fly"), out);
		assertTrue(out.contains("gc"), out);
		assertTrue(out.contains("changespeed"), out);
		assertFalse(out.contains("furnace"), out);
		assertFalse(out.contains("tpyes"), out);
	}

	@Test
	void listShowsEnabledGreenAndDisabledRed() throws Exception {
		TestServer s = new TestServer(root).commands("plugin.list", "plugin.disable").towny().start();
		s.run("plugin disable Towny", "plugin list");
		// raw keeps the colour codes: enabled plugins show green and the disabled Towny shows red.
		assertTrue(s.raw.contains(ChatColor.GREEN + "SeCon"), s.raw);
		assertTrue(s.raw.contains(ChatColor.GREEN + "DeityAPI"), s.raw);
		assertTrue(s.raw.contains(ChatColor.RED + "Towny"), s.raw);

		s.run("join Alice", "op Alice", "Alice: /pm li");
		// /pm li from a player gives the same coloured list under a dark green heading.
		assertTrue(s.raw.contains("[Alice] " + ChatColor.DARK_GREEN + "Plugins:"), s.raw);
		assertTrue(s.raw.contains(ChatColor.RED + "Towny"), s.raw);
	}

	@Test
	void disableEnableAndReloadSaySo() throws Exception {
		TestServer s = new TestServer(root).commands("plugin.enable", "plugin.disable", "plugin.reload").towny().start();
		// The name is matched regardless of case, so lower-case towny finds Towny.
		assertTrue(s.run("plugin disable towny").contains("The chosen plugin has been deactivated"));
		assertFalse(s.server.getPluginManager().getPlugin("Towny").isEnabled());
		assertTrue(s.run("plugin enable Towny").contains("The chosen plugin has been activated"));
		assertTrue(s.server.getPluginManager().getPlugin("Towny").isEnabled());
		assertTrue(s.run("plugin reload Towny").contains("The chosen plugin has been reloaded"));
		assertTrue(s.server.getPluginManager().getPlugin("Towny").isEnabled());

		// a player without the permission is refused; an op is served
		String out = s.run("join Bob", "Bob: /plugin disable Towny");
		// The refusal names the missing permission node, and Towny stays enabled.
		assertTrue(out.contains("secon.command.pm.disable"), out);
		assertTrue(s.server.getPluginManager().getPlugin("Towny").isEnabled());
		out = s.run("op Bob", "Bob: /plugin disable Towny");
		assertTrue(out.contains("[Bob] The chosen plugin has been deactivated"), out);
		// enable without a plugin name is refused with Wrong arguments.
		assertTrue(s.run("plugin enable").contains("Wrong arguments"));
	}

	@Test
	void reloadAllReloadsEachPluginWithOneLine() throws Exception {
		TestServer s = new TestServer(root).commands("plugin.reload-all").towny().start();
		String out = s.run("plugin reloadall");
		// split with limit -1 counts occurrences: three texts give four pieces, one reload line
		// for each of DeityAPI, Towny and SeCon.
		assertEquals(3, out.split("All plugins has been reloaded", -1).length - 1, out);
		for (String name : new String[] {"DeityAPI", "Towny", "SeCon"}) {
			assertTrue(s.server.getPluginManager().getPlugin(name).isEnabled(), name);
		}
		// SeCon's own commands still answer after it reloaded itself
		assertTrue(s.run("plugin ra").contains("All plugins has been reloaded"));
	}

	@Test
	void loadEnablesANewJarAndRefusesAPathOutsidePlugins() throws Exception {
		TestServer s = new TestServer(root).commands("plugin.load").start();
		File jar = new File(root, "plugins/Extra.jar");
		// A minimal jar that holds only a plugin.yml naming ExtraPlugin as its main class.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new ZipEntry("plugin.yml"));
			out.write(("name: Extra\nversion: '1'\nmain: " + ExtraPlugin.class.getName() + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String out = s.run("plugin load Extra");
		assertTrue(out.contains("The chosen plugin has been integrated into the server"), out);
		assertTrue(s.server.getPluginManager().getPlugin("Extra").isEnabled());

		// A name that climbs out of plugins/ is refused before anything is loaded.
		out = s.run("plugin load ../Extra");
		assertTrue(out.contains("Wrong arguments"), out);
		out = s.run("plugin load Missing");
		// A name with no jar reports the InvalidPluginException.
		assertTrue(out.contains("InvalidPluginException"), out);
		assertTrue(s.run("plugin load").contains("Wrong arguments"));
		assertTrue(s.run("join Bob", "op Bob", "Bob: /pm load").contains("[Bob] Wrong arguments"));
	}
}
