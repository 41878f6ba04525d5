/*
 * Turns a JSON response into a call on a provider Callback: onComplete reports success when "code"
 * reads as an int, whatever its value, while a parse error or a transport error reports failure.
 */
package com.quaronia.main.photoeditor.data.api;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StickerDataPrvdrV2;

public final class StickerDataPrvdrV2$10 extends AsyncHttpTaskJSONListener {
    private StickerDataPrvdrV2.Callback callback;

    public StickerDataPrvdrV2$10(StickerDataPrvdrV2 provider, StickerDataPrvdrV2.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(String url, JSONObject data) {
        // getInt throws if "code" is missing or not numeric; then onFailure runs.
        try{
            // The value is discarded, so a non-zero code such as 5 still leads to onSuccess.
            data.getInt("code");
            this.callback.onSuccess();
        }catch(JSONException e){
            e.printStackTrace();
            this.callback.onFailure();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onFailure();
    }
}
