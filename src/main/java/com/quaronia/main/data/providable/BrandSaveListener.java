/*
 * Maps the reply of a brand save request to the listener of the shared BrandDataCallback. Code 0
 * calls onSaved(true), any other code calls onFailed, and network errors go to onFailed unchanged.
 * Nothing is called while the listener is null.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class BrandSaveListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public BrandSaveListener(BrandDataCallback callback) {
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
                    callback.listener.onSaved(true);
                } else {
                    // The message puts a prefix before the code, so code 7 gives "Error code 7".
                    callback.listener.onFailed(new Exception("Error code " + jsonObject.getInt("code")));
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and reported to onFailed.
            e.printStackTrace();
            onError(e);
        }
    }

}
