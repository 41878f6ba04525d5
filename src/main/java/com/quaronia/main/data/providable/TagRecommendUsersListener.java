/*
 * Parses the "data" object of a recommended-users reply into a TagRecommendListPojo with
 * LoganSquare. It passes the result's nextKey and the whole result to onRecommendUsers. A non-zero
 * code becomes onFailed with the code alone as the message, for example "12". Transport errors
 * also go to onFailed.
 */
package com.quaronia.main.data.providable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;

import org.json.JSONObject;

import unnamed.BrandDataCallback;

public final class TagRecommendUsersListener extends AsyncHttpTaskJSONListener {

    private BrandDataCallback callback;

    public TagRecommendUsersListener(BrandDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        if (callback.listener != null) {
            this.callback.listener.onFailed(error);
        }
    }

    @Override
    public void onComplete(String url, JSONObject data) {
        try {
            int code = data.getInt("code");
            if (code == 0) {
                // The data object is turned back into text because LoganSquare parses a string
                // here.
                TagRecommendListPojo result = LoganSquare.parse(data.getJSONObject("data").toString(), TagRecommendListPojo.class);
                if (callback.listener != null) {
                    this.callback.listener.onRecommendUsers(result.nextKey, result);
                }
            } else if (callback.listener != null) {
                this.callback.listener.onFailed(new Exception(String.valueOf(data.getInt("code"))));
            }
        } catch (Exception e) {
            // Parse failures are printed and, like a non-zero code, reported to onFailed.
            e.printStackTrace();
            onError(e);
        }
    }
}
