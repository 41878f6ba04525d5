package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.activities.FollowApplicationActivity;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$78 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;
    private FollowApplicationActivity.FollowCallback callback;

    public UserInfoPrvdr$78(UserInfoPrvdr userInfoPrvdr, FollowApplicationActivity.FollowCallback followCallback) {
        this.provider = userInfoPrvdr;
        this.callback = followCallback;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            // The follow callback must be non-null. A nonzero code, a parse error or a transport
            // error calls onFail; errors call it after the provider has been told.
            if (response.getInt("code") == 0) {
                this.callback.onSuccess();
            } else {
                this.callback.onFail();
            }
        } catch (Exception e) {
            this.provider.handleError(e);
            this.callback.onFail();
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
        this.callback.onFail();
    }
}
