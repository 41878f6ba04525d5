/*
 * Reads the integer "code" of a JSON response and keeps no result from it. A null response or a
 * missing field is caught and its stack trace printed. Transport errors are ignored, and responses
 * are not cached.
 */
package com.quaronia.main.live.view.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ImageLoader2;

public class LiveCodeCheckTaskListener extends AsyncHttpTaskJSONListener {
    final ImageLoader2 provider;
    
    public LiveCodeCheckTaskListener(ImageLoader2 _provider) {
        this.provider = _provider;
    }

    @Override
    public void onComplete(String uri, JSONObject result) {
        try{
            result.getInt("code");
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public boolean shouldCache() {
        return false; // do not cache
    }
}
