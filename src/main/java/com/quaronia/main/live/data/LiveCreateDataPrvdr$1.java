/*
 * Turns a JSON HTTP response into a CreateDoneCallback outcome. Any completed response reports
 * success whatever its content, and a transport error reports failure.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.LiveCreateDataPrvdr;

public final class LiveCreateDataPrvdr$1 extends AsyncHttpTaskJSONListener {
    private LiveCreateDataPrvdr.CreateDoneCallback callback;

    public LiveCreateDataPrvdr$1(LiveCreateDataPrvdr.CreateDoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(String url, JSONObject json) {
        // If onSuccess itself throws, the same callback then gets onFailure, so one response can
        // reach both methods.
        try {
            this.callback.onSuccess();
        } catch (Exception e) {
            this.callback.onFailure();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onFailure();
    }
}
