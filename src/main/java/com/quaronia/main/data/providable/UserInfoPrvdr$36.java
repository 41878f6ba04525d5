/*
 * Passes the full JSON response to the provider's callback whenever it contains a code key,
 * regardless of that code's value. Responses without code are dropped. Exceptions thrown by the
 * callback are printed and sent to handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$36 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$36(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.has("code") && this.provider.callback != null) {
                this.provider.callback.onResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.provider.handleError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
