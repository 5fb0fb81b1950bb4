/*
 * Checked exception that carries only a message, for data that a lookup did not find.
 */
package net.brarivio.secon.exception;

public class DataNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataNotFoundException(String message) {
		super(message);
	}
}
