/*
 * Scheduled executor contract for work run on a handler-backed worker thread, adding a way to stop
 * it and to check whether the caller is already on it.
 */
package com.quaronia.imageprocessor.executors;

import java.util.concurrent.ScheduledExecutorService;

public interface HandlerExecutorService extends ScheduledExecutorService {

	public void quit();

	/**
	 * 判断是否在这个Worker中.
	 */
	public boolean isHandlerThread();

}
