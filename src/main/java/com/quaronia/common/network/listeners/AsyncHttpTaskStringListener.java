/*
 * Base listener that reads a response stream into a string, with no-op completion and error
 * callbacks and no caching.
 */
package com.quaronia.common.network.listeners;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.utils.StreamUtils;

import java.io.InputStream;

public class AsyncHttpTaskStringListener implements AsyncHttpTaskListener<String> {
    /**
     * Any read failure is printed and turned into an empty string, so callers can't tell a failed
     * read from an empty body.
     */
    @Override
    public String onStream(String url, InputStream inputStream) {
        String string;
        try {
            string = StreamUtils.getStringFromInputStream(inputStream);
        } catch(Exception e) {
            e.printStackTrace();
            string = "";
        }
        return string;
    }

    @Override
    public void onComplete(String url, String string) {
        //do nothing by default
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

}
