/*
 * Listener that hands a raw response to a JsonParseTask on a worker thread and gets the parsed
 * JSONObject back on the main thread. Subclasses override the JSONObject overload and onError.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.utils.Worker;

import org.json.JSONObject;

public class AsyncNetworkJSONListener implements AsyncNetworkListener {
    private static final String TAG = "AsyncNetworkJSONListener";

    /**
     * Final so subclasses can't bypass parsing; the task later calls either the overload below or
     * onError.
     */
    @Override
    public final void onComplete(NetworkRequest request, NetworkResponse response) {
        Worker.postWorker(new JsonParseTask(this, response, request));
    }

    public void onComplete(NetworkRequest request, JSONObject data) {
        //default implementation do nothing
    }

    @Override
    public void onError(Throwable e) {
        //default implementation do nothing
    }

}
