/*
 * Passes the data object of a code 0 response to the provider callback's onData. A missing
 * callback is reported to handleError as a bare Exception. A nonzero code reports an Exception
 * whose message is the whole response text.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$72 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$72(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                if (this.provider.callback != null) {
                    this.provider.callback.onData(data);
                } else {
                    this.provider.handleError(new Exception());
                }
            } else {
                this.provider.handleError(new Exception(response.toString()));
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
