/*
 * Checked exception thrown by connect() for a bad URI or an already connected socket; it can also
 * carry a cause.
 */
package com.quaronia.socket.core;

public class NiceSocketException extends Exception {
	private static final long serialVersionUID = 1L;

	public NiceSocketException(String message) {
		super(message);
	}

	public NiceSocketException(String message, Throwable cause) {
		super(message, cause);
	}
}
