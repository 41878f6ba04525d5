package com.quaronia.monitor.exe;

import android.text.TextUtils;

/**
 * Class BaseCommandHandler 命令处理基类，执行出错时回调 onError
 */
public abstract class BaseCommandHandler implements CommandHandler{
	/**
	 * 分割符 支持 英文逗号 中文全角逗号 空格
	 */
	private String SEPARATOR_PATTERN = ",|\uff0c|\\s+";
	protected ResultListener listener;

	/*
	 * (non-Javadoc)
	 *
	 * @see com.quaronia.monitor.exe.CommandHandler#dispatch(java.lang.String)
	 */
	@Override
	public void dispatch(String msg) {
		if (! matches(msg)) {
			return;
		}

		try {
			execute(msg);
		} catch (Exception e) {
			if (listener != null) {
				listener.onError(e);
			}
		}
	}

	/**
	 * check if this msg is applied for this Handler
	 *
	 * @param msg
	 * @return true if applicable
	 */
	@Override
	abstract public boolean matches(String msg);

	/**
	 * execute specified command.
	 *
	 * @param msg
	 */
	protected abstract void execute(String msg);


	protected String[] splitArgs(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return null;
		}

		return msg.split(SEPARATOR_PATTERN);
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}
}
