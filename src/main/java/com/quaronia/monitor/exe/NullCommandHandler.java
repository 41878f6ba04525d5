package com.quaronia.monitor.exe;

/**
 * Class NullCommandHandler 不处理任何命令
 *
 */
public class NullCommandHandler extends BaseCommandHandler {
	/*
	 * (non-Javadoc)
	 *
	 * @see com.quaronia.monitor.exe.BaseCommandHandler#matches(java.lang.String)
	 */
	@Override
	public boolean matches(String msg) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.quaronia.monitor.exe.BaseCommandHandler#execute(java.lang.String)
	 */
	@Override
	protected void execute(String msg) {
	}

}
