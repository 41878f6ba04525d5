/*
 * Creates HTTP tasks through three overloads. Each passes its arguments to a new
 * AsyncHttpTaskOKHttp and returns it as IAsyncHttpTask, so callers depend only on the interface. A
 * new task is built on every call.
 */
package com.quaronia.common.network;

import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.network.transport.AsyncHttpTaskOKHttp;

import java.util.Map;

/**
 * Http Task 创建工厂
 */

public class HttpTaskFactory {
    /**
     * 获取http task
     *
     * @param url url
     * @return {@link IAsyncHttpTask}
     */
    public static IAsyncHttpTask getHttpTask(String url) {
        return new AsyncHttpTaskOKHttp(url);
    }

    public static IAsyncHttpTask getHttpTask(String url, String cachePrefix) {
        return new AsyncHttpTaskOKHttp(url, cachePrefix);
    }

    public static IAsyncHttpTask getHttpTask(String url, String cachePrefix, Map<String, Object> headers) {
        return new AsyncHttpTaskOKHttp(url, cachePrefix, headers);
    }
}
