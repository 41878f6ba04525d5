/*
 * Base listener that turns a response stream into a JSONObject and asks for caching, leaving
 * completion and error handling to subclasses.
 */
package com.quaronia.common.network.listeners;

import androidx.annotation.WorkerThread;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.utils.StreamUtils;

import java.io.InputStream;

import org.json.JSONObject;

public class AsyncHttpTaskJSONListener implements AsyncHttpTaskListener<JSONObject> {
    private static final String TAG = "AsyncHttpTaskJSONListener";

    /**
     * Reads the whole stream into a string and parses it; bad JSON or a read failure is thrown to
     * the caller instead of being handled here.
     */
    @Override
    @WorkerThread
    public JSONObject onStream(String url, InputStream inputStream) throws Throwable {
        String string = StreamUtils.getStringFromInputStream(inputStream);
        return new JSONObject(string);
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        //do nothing by default
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public boolean shouldCache() {
        // Unlike the string and bitmap listeners, JSON responses ask to be cached.
        return true;
    }
}
