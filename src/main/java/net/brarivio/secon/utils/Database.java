/*
 * Runs parameterised SQL against one database, whose URL is built from host, port and name at
 * construction. write and readEnhanced both get their statement from prepare, which reconnects
 * first when needed. Statements and result sets are closed after each call, while the connection
 * stays open. Any SQLException comes out as a DatabaseException that names the SQL.
 */
package net.brarivio.secon.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brarivio.secon.config.ConfigHelper;
import net.brarivio.secon.exception.DatabaseException;
import net.brarivio.secon.obj.DatabaseResult;

/**
 * One MySQL or MariaDB database over JDBC; the connection is opened on first use and again when it
 * was lost. Values are passed as statement parameters.
 */
public class Database {

	private String url;
	private String user;
	private String password;
	private Connection connection;

	public Database(String serverAdress, String serverPort, String databaseName, String databaseUser, String password) {
		this.url = "jdbc:mariadb://" + serverAdress + ":" + serverPort + "/" + databaseName;
		this.user = databaseUser;
		this.password = password;
	}

	public String tableName(String name) {
		return ConfigHelper.CONFIG_MYSQL_DATABASE_PREFIX + name;
	}

	public void write(String sql, Object... params) throws DatabaseException {
		try (PreparedStatement statement = prepare(sql, params)) {
			statement.executeUpdate();
		} catch (SQLException e) {
			throw new DatabaseException("Could not write: " + sql, e);
		}
	}

	public DatabaseResult readEnhanced(String sql, Object... params) throws DatabaseException {
		// Errors from prepare and from opening the result set are caught below as well, since they
		// happen in the resource list of this try.
		try (PreparedStatement statement = prepare(sql, params); ResultSet result = statement.executeQuery()) {
			ResultSetMetaData meta = result.getMetaData();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			while (result.next()) {
				Map<String, Object> row = new HashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					// Keys are column labels, so an alias from AS becomes the key. If two columns
					// share a label, only the last value is kept.
					row.put(meta.getColumnLabel(i), result.getObject(i));
				}
				rows.add(row);
			}
			return new DatabaseResult(rows);
		} catch (SQLException e) {
			throw new DatabaseException("Could not read: " + sql, e);
		}
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		// isValid waits up to two seconds. A null or dead connection is replaced before the
		// statement is prepared.
		if (connection == null || !connection.isValid(2)) {
			connection = DriverManager.getConnection(url, user, password);
		}
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters count from 1, so params[0] fills the first ?.
			statement.setObject(i + 1, params[i]);
		}
		return statement;
	}
}
