/*
 * Worker-thread step that reads a response body into a string, posts it to the main thread as a
 * StringCompleteCallback and then closes the response.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.NetworkResponse;
import com.quaronia.utils.StreamUtils;
import com.quaronia.utils.Worker;

class StringParseTask implements Runnable {
    final AsyncNetworkStringListener listener;
    final NetworkResponse response;
    final NetworkRequest request;

    StringParseTask(AsyncNetworkStringListener listener, NetworkResponse response, NetworkRequest request) {
        this.listener = listener;
        this.response = response;
        this.request = request;
    }

    @Override
    public void run() {
        String content;
        // A read failure becomes an empty string, so this task never calls onError and the
        // listener always gets onComplete.
        try {
            content = StreamUtils.getStringFromInputStream(response.getStream());
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        Worker.postMain(new StringCompleteCallback(this, content));
        try {
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
