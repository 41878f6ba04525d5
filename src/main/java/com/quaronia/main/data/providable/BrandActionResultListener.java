/*
 * Turns the JSON reply of a brand action request into a result for the listener held by the shared
 * BrandDataCallback. The network layer calls onComplete with the parsed body or onError with a
 * failure. A code of 0 reports success with an empty message, and code 201006 reports a refusal
 * carrying the server's error_msg. Any other code, and any parse exception, reaches onFailed.
 * Nothing is reported while the callback's listener is null.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class BrandActionResultListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public BrandActionResultListener(BrandDataCallback callback) {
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
                if (jsonObject.getInt("code") == 0) {
                    callback.listener.onResult(true, "");
                } else if (jsonObject.getInt("code") == 201006) {
                    // This code carries a message for the user instead of being treated as a failure
                    JSONObject data = jsonObject.getJSONObject("data");
                    callback.listener.onResult(false, data.getString("error_msg"));
                } else {
                    // The exception message is the bare code, so a reply with code 500 gives an
                    // Exception whose message is "500".
                    callback.listener.onFailed(new Exception(String.valueOf(jsonObject.getInt("code"))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onError checks the listener again, so a missing "code" or "data" key ends in
            // onFailed with the JSON exception.
            onError(e);
        }
    }

}
