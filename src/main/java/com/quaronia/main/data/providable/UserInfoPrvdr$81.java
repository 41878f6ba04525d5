/*
 * Forwards a user list parsed by UserListPojo.JsonParser, with its next page key, to the provider
 * callback's onUsers when a callback is set. Parser or transport errors go to the provider's
 * handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.UserListPojo;

import java.util.List;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$81 extends UserListPojo.JsonParser {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$81(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, List<User> users, String nextKey) {
        if (this.provider.callback != null) {
            this.provider.callback.onUsers(users, nextKey);
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
