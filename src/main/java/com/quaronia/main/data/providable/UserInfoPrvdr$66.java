/*
 * Forwards a user list parsed by UserListPojo.JsonParser to the provider callback's onPagedUsers.
 * Exceptions thrown by the callback are caught and printed so they do not escape this method. With
 * no callback set, the page is dropped.
 */
package com.quaronia.main.data.providable;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.UserListPojo;

import java.util.List;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$66 extends UserListPojo.JsonParser {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$66(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, List<User> users, String nextKey) {
        if (this.provider.callback != null) {
            try {
                this.provider.callback.onPagedUsers(users, nextKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
