/*
 * Maps a JSON response to an OnResultListener: a "code" of 0 calls onSuccess and any other code
 * calls onFailure. Transport errors and responses that cannot be read both go through onError, so
 * every failure path ends in onFailure when a listener is set.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class DelReplayTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    final LiveDataProvider.OnResultListener delReplayListener;

    public DelReplayTaskListener(LiveDataProvider _provider, LiveDataProvider.OnResultListener _listener) {
        this.provider = _provider;
        this.delReplayListener = _listener;
    }

    @Override
    public void onComplete(String url, JSONObject result) {
        try {
            // A missing "code" or a null result ends in the catch and is reported as onFailure.
            if (result.getInt("code") == 0) {
                if (this.delReplayListener != null) {
                    this.delReplayListener.onSuccess();
                }
            } else {
                if (this.delReplayListener != null) {
                    this.delReplayListener.onFailure();
                }
            }
        } catch (Exception e) {
            // Sends parse errors down the same path as transport errors, so the listener sees one
            // onFailure either way.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.delReplayListener != null) {
            this.delReplayListener.onFailure();
        }
    }
}
