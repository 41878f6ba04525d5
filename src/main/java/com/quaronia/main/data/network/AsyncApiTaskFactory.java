/*
 * Builds an AsyncApiTask2 for the given request and attaches the caller's listener before
 * returning it, so the task comes back with its listener already set.
 */
package com.quaronia.main.data.network;

import com.quaronia.common.data.interfaces.IAsyncApiTask;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.tasks.AsyncApiTask2;

public class AsyncApiTaskFactory implements ApiTaskFactory.IApiTaskFactory {
    @Override
    public <T extends AsyncHttpTaskListener<R>, R> IAsyncApiTask get(ApiTaskFactory.Request request, T listener) {
        IAsyncApiTask task = new AsyncApiTask2<>(request);
        task.setAsyncHttpTaskListener(listener);
        return task;
    }
}
