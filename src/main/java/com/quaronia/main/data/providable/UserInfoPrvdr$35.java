/*
 * onComplete ignores the response entirely, whatever code the server returns. Only transport
 * errors reach the provider, through handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$35 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$35(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
