/*
 * Maps a JSON response onto a CodeCallback. A numeric "code" of 0 means success. Every other code,
 * a parse error or a transport error in onError means failure.
 */
package com.quaronia.main.photoeditor.data.api;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StickerDataPrvdrV2;

public final class StickerDataPrvdrV2$11 extends AsyncHttpTaskJSONListener {
	private StickerDataPrvdrV2.CodeCallback callback;

    public StickerDataPrvdrV2$11(StickerDataPrvdrV2 provider, StickerDataPrvdrV2.CodeCallback callback) {
		this.callback = callback;
    }

    @Override
    public final void onComplete(String url, JSONObject data) {
        // Only code 0 calls onSuccess. Any other code, or a missing or non-numeric "code", calls
        // onFailure.
        try{
            int code = data.getInt("code");
            if(code == 0){
                this.callback.onSuccess();
            }else{
                this.callback.onFailure();
            }
        }catch(JSONException e){
            // The exception is only logged; the callback gets no detail about what failed to
            // parse.
            e.printStackTrace();
            this.callback.onFailure();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onFailure();
    }

}
