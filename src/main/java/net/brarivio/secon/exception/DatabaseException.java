/*
 * Checked exception that wraps the cause of a failed database call together with a message.
 */
package net.brarivio.secon.exception;

public class DatabaseException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseException(String message, Throwable cause) {
		super(message, cause);
	}
}
