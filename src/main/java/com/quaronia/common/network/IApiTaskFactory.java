package com.quaronia.common.network;

import com.quaronia.common.data.interfaces.IAsyncApiTask;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

/**
 * API 任务建造工厂
 */

public interface IApiTaskFactory {
    /**
     * 获取 API 任务
     *
     * @param request          请求
     * @param responseListener 返回监听器
     * @return {@link IAsyncApiTask}
     */
    IAsyncApiTask get(ApiTaskFactory.Request request, AsyncHttpTaskListener<?> responseListener);
}
