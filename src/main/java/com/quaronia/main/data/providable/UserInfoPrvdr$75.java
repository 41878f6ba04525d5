/*
 * Turns the response into a success signal. Code 0 calls onData with null on the provider callback
 * when one is set, so the receiver gets no data object. A nonzero code reports an Exception whose
 * message is that code, for example "7".
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$75 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$75(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                if (this.provider.callback != null) {
                    this.provider.callback.onData((JSONObject) null);
                }
            } else {
                this.provider.handleError(new Exception(String.valueOf(response.getInt("code"))));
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
