/*
 * Main-thread callback that hands a parsed JSONObject and its task's request to the JSON
 * listener's overload of onComplete.
 */
package com.quaronia.common.network.listeners;

import org.json.JSONObject;

class JsonCompleteCallback implements Runnable {
    final JsonParseTask parseTask;
    final JSONObject object;

    JsonCompleteCallback(JsonParseTask parseTask, JSONObject object) {
        this.parseTask = parseTask;
        this.object = object;
    }

    @Override
    public void run() {
        parseTask.listener.onComplete(parseTask.request, this.object);
    }
}
