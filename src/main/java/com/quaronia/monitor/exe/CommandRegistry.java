/*
 * Holds a process-wide, ordered list of command handlers and sends each incoming message to the
 * first handler whose matches accepts it. Registration order sets priority. The listener passed
 * with each dispatch is stored on the chosen handler before it runs, so it stays set for that
 * handler's later asynchronous callbacks.
 */
package com.quaronia.monitor.exe;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Class CommandRegistry 命令注册中心
 *
 */
public class CommandRegistry {
	public List<BaseCommandHandler> handlers;

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static CommandRegistry INSTANCE = new CommandRegistry();

	private CommandRegistry() {
		handlers = new ArrayList<BaseCommandHandler>();
	}

	/*
	 * <p>
	 * 分发msg命令 交给第一个匹配的处理类执行
	 * </p>
	 *
	 * @param msg
	 */
	public void dispatch(String msg, ResultListener listener) {
		if (handlers == null) {
			return;
		}

		if (TextUtils.isEmpty(msg)) {
			return;
		}

		// Calls execute directly rather than the handler's dispatch, so an exception thrown
		// synchronously by execute reaches this method's caller, not the listener.
		for (BaseCommandHandler h : handlers) {
			if (h.matches(msg)) {
				h.setListener(listener);
				h.execute(msg);
				// Stops at the first match, so a message never runs on two handlers.
				break;
			}
		}
	}

	/*
	 * <p>
	 * 注册默认命令
	 * </p>
	 *
	 * @param ctx
	 */
	public void registerDefaults(Context ctx) {
		if (null == handlers) {
			handlers = new ArrayList<BaseCommandHandler>();
		}

		// Calling this twice appends a second set of defaults; dispatch stops at the first match,
		// so the copies are never chosen.
		handlers.add(new GetLogHandler());
		handlers.add(new MemoryDumpHandler(ctx));
		handlers.add(new StackTraceHandler());
		handlers.add(new UploadFileHandler());
	}

	/*
	 * <p>
	 * 注册命令
	 * </p>
	 *
	 * @param handler
	 */
	public void register(BaseCommandHandler handler) {
		if (handler == null) {
			return;
		}

		if (handlers == null) {
			handlers = new ArrayList<BaseCommandHandler>();
		}

		handlers.add(handler);
	}

	/*
	 * <p>
	 * 卸载命令
	 * </p>
	 *
	 * @param handler
	 */
	public void unregister(BaseCommandHandler handler) {
		if (handler == null) {
			return;
		}

		if (handlers == null) {
			return;
		}

		if (handlers.contains(handler)) {
			handlers.remove(handler);
		}
	}

	public static CommandRegistry getInstance() {
		return INSTANCE;
	}

}
