/*
 * Only checks that the response has an integer code; its value is not acted on. A missing or
 * non-integer code prints the stack trace and reports to handleError, as do transport errors.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$76 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$76(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            response.getInt("code");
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
