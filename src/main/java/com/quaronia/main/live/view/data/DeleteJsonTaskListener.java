/*
 * Reports a JSON response to an OnResultListener, calling onSuccess only when "code" is 0. A
 * transport error calls onFailure. A nonzero code, a null result or a missing "code" calls neither
 * method.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class DeleteJsonTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    final LiveDataProvider.OnResultListener deleteListener;
    
    public DeleteJsonTaskListener(LiveDataProvider _provider, LiveDataProvider.OnResultListener _listener) {
        this.provider = _provider;
        this.deleteListener = _listener;
    }

    @Override
    public void onComplete(String url, JSONObject result) {
        try {
            // getInt throws on a null result or a missing "code", and the empty catch ends the
            // call with no callback.
            if (result.getInt("code") == 0) {
                if (this.deleteListener != null) {
                    this.deleteListener.onSuccess();
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.deleteListener != null) {
            this.deleteListener.onFailure();
        }
    }
    
}
