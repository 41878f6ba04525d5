/*
 * Sends onMessage(2) to the provider's OnMessageListener when a JSON response has "code" 0. The
 * listener is looked up through LiveDataProvider.getOnMessageListener at each use. Other codes,
 * unreadable responses and transport errors send no message. Responses are not cached.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;


public class LiveCallbackTaskListener extends AsyncHttpTaskJSONListener {
    final LiveDataProvider provider;
    
    public LiveCallbackTaskListener(LiveDataProvider _provider) {
        this.provider = _provider;
    }

    @Override
    public void onComplete(String uri, JSONObject result) {
        try{
            if (result.getInt("code") == 0){
                if (LiveDataProvider.getOnMessageListener(this.provider) != null){
                    LiveDataProvider.getOnMessageListener(this.provider).onMessage(2);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (LiveDataProvider.getOnMessageListener(this.provider) != null){
            LiveDataProvider.getOnMessageListener(this.provider);
        }
    }

    @Override
    public boolean shouldCache() {
        return false; // do not cache
    }
}
