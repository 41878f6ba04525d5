/*
 * Reads a publish URL from a JSON HTTP response for a PublishUrlCallback that may be null; every
 * path checks it for null before calling. Code 0 passes data.publish_url to onSuccess. Any other
 * code, a parse error or a transport error calls onFailure.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.LiveCreateDataPrvdr;

public final class LiveCreateDataPrvdr$6 extends AsyncHttpTaskJSONListener {
    private LiveCreateDataPrvdr.PublishUrlCallback callback;

    public LiveCreateDataPrvdr$6(LiveCreateDataPrvdr.PublishUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(String url, JSONObject json) {
        try {
            if (json.getInt("code") == 0) {
                // `optString` does not throw when publish_url is absent. A missing "data" object
                // makes `optJSONObject` return null, and the resulting NullPointerException is
                // caught and reported as onFailure.
                String publishUrl = json.optJSONObject("data").optString("publish_url");
                if (this.callback != null) {
                    this.callback.onSuccess(publishUrl);
                }
            } else if (this.callback != null) {
                LiveCreateDataPrvdr.PublishUrlCallback callback = this.callback;
                new Exception("result is error");
                callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.callback != null) {
                this.callback.onFailure();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (this.callback != null) {
        	this.callback.onFailure();
        }
    }
}
