/*
 * Reads the status code from a brand status reply and reports it to the shared callback's
 * listener. Code 0 gives onStatus(true), code 201007 gives onStatus(false), and any other code
 * gives onFailed. A missing or non-integer "code" raises a JSON exception, which is printed and
 * passed through onError to onFailed.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class BrandStatusListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public BrandStatusListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        if (callback.listener != null) {
            callback.listener.onFailed(error);
        }
    }

    @Override
    public void onComplete(String url, JSONObject jsonObject) {
        try {
            if (callback.listener != null) {
                // The code is read once and reused by all three branches.
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    callback.listener.onStatus(true);
                } else if (code == 201007) {
                    // This code reports a negative status rather than an error
                    callback.listener.onStatus(false);
                } else {
                    // For example, code 5 fails with the message "Error Code 5".
                    callback.listener.onFailed(new Exception("Error Code " + code));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

}
