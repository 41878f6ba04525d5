/*
 * Parses one page of friends for the given ListType and hands it, with the next page key, to the
 * provider callback's onPagedUsers. FOLLOW uses UserInfoPrvdr.parseFollows. PHONE_REC builds each
 * entry with User.fromJson. Any other type passes a null list. A nonzero code reports a bare
 * Exception; JSON errors report their own exception.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$59 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;
    private User.ListType type;

    public UserInfoPrvdr$59(UserInfoPrvdr userInfoPrvdr, User.ListType listType) {
        this.provider = userInfoPrvdr;
        this.type = listType;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONArray arr = response.getJSONObject("data").getJSONArray("friends");
                String nextKey = response.getJSONObject("data").getString("nextkey");
                // The parsed number is discarded, but a missing or non-numeric totalFriends makes
                // parseInt throw, which sends the whole page to handleError.
                Integer.parseInt(response.getJSONObject("data").getString("totalFriends"));
                List<User> users = null;
                if (this.type == User.ListType.FOLLOW) {
                    users = UserInfoPrvdr.parseFollows(arr);
                } else if (this.type == User.ListType.PHONE_REC) {
                    users = new ArrayList<>();
                    int n = arr.length();
                    for (int i = 0; i < n; i++) {
                        User user = User.fromJson(arr.getJSONObject(i));
                        // The type set by fromJson is overwritten, so every entry in this list
                        // carries PHONE_REC.
                        user.listType = User.ListType.PHONE_REC;
                        users.add(user);
                    }
                }
                if (this.provider.callback != null) {
                    this.provider.callback.onPagedUsers(users, nextKey);
                }
            } else {
                this.provider.handleError(new Exception());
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
