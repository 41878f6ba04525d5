/*
 * Reads a JSON response and, when "code" is 0, passes its "data" field as a string to an
 * OnLiveTagListener. Other codes, unreadable responses and transport errors send nothing.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class LiveTagTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    final LiveDataProvider.OnLiveTagListener onLiveTagListener;

    public LiveTagTaskListener(LiveDataProvider _provider, LiveDataProvider.OnLiveTagListener _listener) {
        this.provider = _provider;
        this.onLiveTagListener = _listener;
    }

    @Override
    public void onComplete(String url, JSONObject result) {
        try {
            if (result != null && result.getInt("code") == 0) {
                if (this.onLiveTagListener != null) {
                    // optString returns an empty string when "data" is missing, and turns a
                    // non-string value into its string form.
                    this.onLiveTagListener.onLiveTag(result.optString("data"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
    }

}
