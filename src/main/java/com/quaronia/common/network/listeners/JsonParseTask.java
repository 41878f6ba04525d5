/*
 * Worker-thread step that reads a response body, parses it as JSON and posts the outcome to the
 * main thread. Success posts a JsonCompleteCallback; a read or parse failure posts onError with
 * that exception. In both cases the response is closed here, so the listener receives only the
 * parsed object.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.Worker;

import org.json.JSONObject;

class JsonParseTask implements Runnable {
    final AsyncNetworkJSONListener listener;
    final NetworkResponse response;
    final NetworkRequest request;

    JsonParseTask(AsyncNetworkJSONListener listener, NetworkResponse response, NetworkRequest request) {
        this.listener = listener;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        JSONObject object;
        try {
            String content = StreamUtils.getStringFromInputStream(response.getStream());
            object = new JSONObject(content);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
            // Close before reporting the error, since the return below skips the close at the end.
            try {
                response.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            final Exception error = e;
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
            return;
        }
        // Closing after posting is fine because the body was already read into the object.
        Worker.postMain(new JsonCompleteCallback(this, object));
        try {
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
