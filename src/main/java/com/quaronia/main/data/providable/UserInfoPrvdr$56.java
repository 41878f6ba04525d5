/*
 * Completes a follow-state request for the given user and tells the provider callback the new
 * follow status. A nonzero code reports a bare Exception to handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;

import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$56 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;
    private User user;

    public UserInfoPrvdr$56(UserInfoPrvdr userInfoPrvdr, User user) {
        this.provider = userInfoPrvdr;
        this.user = user;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                if (this.provider.callback != null) {
                    // The new status flips the one stored on the user before the request: "no"
                    // becomes "yes", and any other value, such as "yes", becomes "no". A null
                    // followStatus throws and goes to handleError.
                    this.provider.callback.onFollowChanged(this.user.followStatus.equals("no") ? "yes" : "no");
                }
            } else {
                this.provider.handleError(new Exception());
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
