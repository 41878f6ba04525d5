/*
 * Reports the outcome of a report request to an OnResultListener. It calls onSuccess for a
 * non-null response with "code" 0, onFailure for a transport error, and nothing otherwise.
 * Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class ReportTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    final LiveDataProvider.OnResultListener reportListener;

    /**
     * The constructor is package-private, so only code in this package can create the listener.
     */
    ReportTaskListener(LiveDataProvider _provider, LiveDataProvider.OnResultListener _listener) {
        this.provider = _provider;
        this.reportListener = _listener;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
 
    @Override
    public void onComplete(String url, JSONObject result) {
        try {
            if (result != null && result.getInt("code") == 0) {
                if (this.reportListener != null) {
                    this.reportListener.onSuccess();
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.reportListener != null) {
            this.reportListener.onFailure();
        }
    }
    
}
