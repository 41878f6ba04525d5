package com.quaronia.common.data.listeners;

import androidx.annotation.Nullable;

/**
 * API异步请求Listener
 * 
 */
public interface AsyncHttpTaskListener<T> extends OnStreamListener<T>{

	/**
	 * 使用onStream得到的结果
	 * @param urlString
	 * @param data
	 */
	void onComplete(String urlString,@Nullable T data);

	/**
	 * Failure callback; implementations must also accept null data in onComplete above.
	 */
	void onError(Throwable e);

	/**
	 * Returning true will cache the result.
	 * @return
	 */
	boolean shouldCache();

}
