/*
 * Listener that reads a finished response body and parses it as JSON, printing any failure instead
 * of passing it on.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.utils.StreamUtils;

import org.json.JSONObject;

public class AsyncNetworkCompleteListener implements AsyncNetworkListener {
    private static final String TAG = "AsyncNetworkCompleteListener";

    /**
     * Runs on whatever thread the caller dispatches on; read or parse errors are only printed,
     * never sent to onError.
     */
    @Override
    public void onComplete(NetworkRequest request, NetworkResponse response) {
        try {
            String content = StreamUtils.getStringFromInputStream(response.getStream());
            JSONObject data = new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

}
