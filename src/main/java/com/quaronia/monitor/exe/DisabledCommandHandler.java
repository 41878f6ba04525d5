/*
 * A handler that accepts no message, so matching never reaches its empty execute.
 */
package com.quaronia.monitor.exe;

public class DisabledCommandHandler extends BaseCommandHandler {
	@Override
	public boolean matches(String msg) {
		return false;
	}

	@Override
	protected void execute(String msg) {

	}
}
