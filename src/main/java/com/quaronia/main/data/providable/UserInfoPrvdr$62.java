/*
 * Receives a user list already parsed by UserListPojo.JsonParser. It forwards the list with the
 * next page key to the provider callback's onSearchUsers, or does nothing if no callback is set.
 */
package com.quaronia.main.data.providable;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.UserListPojo;

import java.util.List;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$62 extends UserListPojo.JsonParser {
    private UserInfoPrvdr provider;
    private String keyword;

    public UserInfoPrvdr$62(UserInfoPrvdr userInfoPrvdr, String str) {
        this.provider = userInfoPrvdr;
        this.keyword = str;
    }

    @Override
    public final void onComplete(String path, List<User> users, String nextKey) {
        if (this.provider.callback != null) {
            this.provider.callback.onSearchUsers(users, nextKey);
        }
    }

    @Override
    public final boolean shouldCache() {
        // Results are cached only for a null or empty keyword, so keyword searches are not cached.
        return TextUtils.isEmpty(this.keyword);
    }
}
