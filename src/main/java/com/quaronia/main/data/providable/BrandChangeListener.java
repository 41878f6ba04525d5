/*
 * Reports the outcome of a brand change request to the listener of the shared BrandDataCallback. A
 * reply code of 0 calls onChanged(true), and any other code calls onFailed with an exception whose
 * message is that code. Transport errors pass straight to onFailed. The listener field is read on
 * each callback, so nothing is reported if it is null when the reply arrives.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class BrandChangeListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public BrandChangeListener(BrandDataCallback callback) {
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
                    callback.listener.onChanged(true);
                } else {
                    callback.listener.onFailed(new Exception(String.valueOf(jsonObject.getInt("code"))));
                }
            }
        } catch (Exception e) {
            // Parse errors are printed and reported to the listener as a failure.
            e.printStackTrace();
            onError(e);
        }
    }

}
