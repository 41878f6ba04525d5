/*
 * Listener that reads a raw response into a string on a worker thread and delivers it on the main
 * thread through the String overload of onComplete.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.utils.Worker;

public class AsyncNetworkStringListener implements AsyncNetworkListener {
    private static final String TAG = "AsyncNetworkStringListener";

    /**
     * Final so every response goes through StringParseTask; a read failure arrives as an empty
     * string, not as onError.
     */
    @Override
    public final void onComplete(NetworkRequest request, NetworkResponse response) {
        Worker.postWorker(new StringParseTask(this, response, request));
    }

    public void onComplete(NetworkRequest request, String data) {
        //default implementation do nothing
    }

    @Override
    public void onError(Throwable e) {
        //default implementation do nothing
    }

}
