/*
 * Treats the response as a plain success flag. Code 0 calls the provider callback's onSuccess if a
 * callback is set. Any other code reports an Exception with message "code error" to handleError. A
 * missing or non-integer code reports the JSONException instead.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$43 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$43(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") != 0) {
                this.provider.handleError(new Exception("code error"));
            } else if (this.provider.callback != null) {
                this.provider.callback.onSuccess();
            }
        } catch (Exception e) {
            this.provider.handleError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
