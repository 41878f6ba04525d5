/*
 * Turns a JSON response into a call on the provider's OnMessageListener, which it looks up through
 * LiveDataProvider.getOnMessageListener at each use. A "code" of 0 sends onMessage(0), any other
 * code sends onMessage(0, result) with the whole response, and a transport error sends
 * onMessage(0, null). Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class CallbackTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    
    public CallbackTaskListener(LiveDataProvider _provider) {
        this.provider = _provider;
    }

    @Override
    public void onComplete(String uri, JSONObject result) {
        try{
            // getInt throws on a null result or a missing "code"; the catch only prints the trace,
            // so no message is sent then.
            if (result.getInt("code") == 0) {
                if (LiveDataProvider.getOnMessageListener(this.provider) != null) {
                    LiveDataProvider.getOnMessageListener(this.provider).onMessage(0); // 回调成功
                }
            } else {
                LiveDataProvider.getOnMessageListener(this.provider).onMessage(0, result); // 回调失败
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (LiveDataProvider.getOnMessageListener(this.provider) != null) {
            LiveDataProvider.getOnMessageListener(this.provider).onMessage(0, (JSONObject) null); // 回调失败
        }
    }

    @Override
    public boolean shouldCache() {
        return false; // do not cache
    }
}
