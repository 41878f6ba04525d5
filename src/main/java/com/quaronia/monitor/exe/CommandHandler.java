/*
 * Contract for a handler that tests a command string and dispatches it.
 */
package com.quaronia.monitor.exe;

public interface CommandHandler {
	void dispatch(String msg);
	boolean matches(String msg);
}
