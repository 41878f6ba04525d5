/*
 * Reports a visitor request through LiveVisitorCallbacks. Code 0 calls listener.onSuccess when a
 * listener is set. Any other code, a JSON error or a transport error is only printed, so the
 * caller is not notified.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.LiveVisitorCallbacks;

public final class LiveVisitorPrvdr$2 extends AsyncHttpTaskJSONListener {
    private LiveVisitorCallbacks callbacks;

    public LiveVisitorPrvdr$2(LiveVisitorCallbacks visitorCallbacks) {
        this.callbacks = visitorCallbacks;
    }

    @Override
    public final void onComplete(String url, JSONObject json) {
        try {
            if (json.getInt("code") == 0) {
                // The listener is read when the response arrives, so if it has been cleared by
                // then, nothing is called.
                if (this.callbacks.listener != null) {
                	this.callbacks.listener.onSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
