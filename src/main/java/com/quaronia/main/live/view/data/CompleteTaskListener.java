/*
 * Calls an OnCompleteListener once a request returns, whatever the JSON response holds, and never
 * reads the body. A transport error only prints its stack trace and does not reach the listener.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class CompleteTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    final LiveDataProvider.OnCompleteListener listener;
    
    public CompleteTaskListener(LiveDataProvider _provider, LiveDataProvider.OnCompleteListener _listener) {
        this.provider = _provider;
        this.listener = _listener;
    }

    @Override
    public void onComplete(String uri, JSONObject result) {
        if (this.listener != null) { // 无论成功失败，都回调完成
            this.listener.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

}
