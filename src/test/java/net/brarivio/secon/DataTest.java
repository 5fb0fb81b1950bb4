package net.brarivio.secon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs the MariaDB database and user that .ci/run makes (secon, secon/secon on localhost).
 */
class DataTest {

	@TempDir
	File root;

	/**
	 * A fresh prefix for each test gives it its own tables in the shared database, so runs cannot
	 * see each other's rows.
	 */
	private final String prefix = "t" + System.nanoTime() + "_";

	private TestServer database(boolean enabled, String password) throws Exception {
		return new TestServer(root).config("support.mysql.enabled", enabled).config("mysql.database.password", password)
				.config("mysql.database.prefix", prefix);
	}

	private Connection connect() throws Exception {
		return DriverManager.getConnection("jdbc:mariadb://localhost:3306/secon", "secon", "secon");
	}

	private boolean hasRow(String table, String name) throws Exception {
		try (Connection c = connect();
				ResultSet rs = c.getMetaData().getTables("secon", null, prefix + table, null)) {
			if (!rs.next()) {
				return false;
			}
			// A table name cannot be a parameter, so only the name value is bound.
			PreparedStatement select = c.prepareStatement("SELECT name FROM " + prefix + table + " WHERE name = ?");
			select.setString(1, name);
			try (ResultSet row = select.executeQuery()) {
				return row.next();
			}
		}
	}

	/** The SeConPlayer of a name, reached through the running plug-in's own classes. */
	private Object player(TestServer s, String name) throws Exception {
		Class<?> seCon = s.server.getPluginManager().getPlugin("SeCon").getClass();
		// playerManager is static, hence get(null).
		Object manager = seCon.getField("playerManager").get(null);
		return manager.getClass().getMethod("getPlayer", String.class).invoke(manager, name);
	}

	@Test
	void playerDataIsSavedOnQuitAndLoadedOnJoin() throws Exception {
		TestServer s = database(true, "secon").start();
		assertTrue(hasRow("worlds", "world"));
		s.run("join Bob");
		assertTrue(hasRow("players", "Bob"));
		Object bob = player(s, "Bob");
		bob.getClass().getMethod("setData", String.class, Serializable.class).invoke(bob, "rank", "captain");
		s.run("quit Bob");

		// After the restart the value can only come from the stored row.
		s.restart();
		s.run("join Bob");
		bob = player(s, "Bob");
		assertEquals("captain", bob.getClass().getMethod("getData", String.class).invoke(bob, "rank"));
	}

	private String sql(String statement) throws Exception {
		try (Connection c = connect(); java.sql.Statement st = c.createStatement()) {
			// Every "players" gets the prefix, including the one inside players_away. execute is
			// false for an update, which gives null.
			if (!st.execute(statement.replace("players", prefix + "players"))) {
				return null;
			}
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	void storedDataThatCannotBeReadIsNotOverwritten() throws Exception {
		TestServer s = database(true, "secon").start();
		// data that does not deserialize
		sql("INSERT INTO players (name, data) VALUES ('Bob', 'AAAA')");
		s.run("join Bob", "quit Bob");
		assertEquals("AAAA", sql("SELECT data FROM players WHERE name = 'Bob'"));

		// the table is away while Bob joins again
		sql("RENAME TABLE players TO players_away");
		s.run("join Bob");
		sql("RENAME TABLE players_away TO players");
		s.run("quit Bob");
		assertEquals("AAAA", sql("SELECT data FROM players WHERE name = 'Bob'"));
	}

	@Test
	void withoutMysqlOrWithABadLoginThePluginGoesOn() throws Exception {
		TestServer s = database(false, "secon").commands("secon.fly").start();
		// With MySQL off, playerManager stays null and commands still work.
		assertNull(s.server.getPluginManager().getPlugin("SeCon").getClass().getField("playerManager").get(null));
		assertTrue(s.run("join Bob", "secon fly Bob").contains("[Bob] Fly mode activated"));
		assertFalse(hasRow("players", "Bob"));
		s.server.stop();

		s = database(true, "wrong").start();
		assertTrue(s.server.getPluginManager().getPlugin("SeCon").isEnabled());
		// A failed login is reported under "[Database]", and the plug-in stays enabled.
		assertTrue(String.join("\n", s.server.getOutput()).contains("[Database]"));
		assertTrue(s.run("join Carl", "secon fly Carl").contains("[Carl] Fly mode activated"));
	}
}
