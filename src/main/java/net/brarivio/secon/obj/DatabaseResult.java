/*
 * Read-only view over query rows, as built by Database.readEnhanced; getString reads one cell as
 * text.
 */
package net.brarivio.secon.obj;

import java.sql.SQLDataException;
import java.util.List;
import java.util.Map;

/**
 * The rows of a query, each a map from column name to value.
 */
public class DatabaseResult {

	private List<Map<String, Object>> rows;

	public DatabaseResult(List<Map<String, Object>> rows) {
		this.rows = rows;
	}

	public boolean hasRows() {
		return !rows.isEmpty();
	}

	public String getString(int row, String column) throws SQLDataException {
		// A missing row or column throws, while a column that holds SQL NULL yields null. For
		// example, row 2 of a two-row result throws.
		if (row < 0 || row >= rows.size() || !rows.get(row).containsKey(column)) {
			throw new SQLDataException("No value in row " + row + ", column '" + column + "'");
		}
		Object value = rows.get(row).get(column);
		return value == null ? null : value.toString();
	}
}
