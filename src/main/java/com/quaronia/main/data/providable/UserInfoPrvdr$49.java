/*
 * Completed responses are ignored whatever their code. Only a transport error produces a signal,
 * which is forwarded to the provider's handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$49 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$49(UserInfoPrvdr userInfoPrvdr) {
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
