/*
 * Collects a page of users from whichever array the response carries and passes it with nextkey to
 * the provider callback's onPagedUsers. Missing data or nextkey fall back to an empty object and
 * an empty string. As a result, a code 0 response with no data yields an empty page instead of an
 * error. A nonzero code reports a bare Exception.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$64 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$64(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.has("data") ? response.getJSONObject("data") : new JSONObject();
                String nextKey = data.has("nextkey") ? data.getString("nextkey") : "";
                JSONArray jsonData = new JSONArray();
                if (data.has("userinfos")) {
                    jsonData = data.getJSONArray("userinfos");
                }
                // When both userinfos and friends are present, friends wins because it is read
                // second.
                if (data.has("friends")) {
                    jsonData = data.getJSONArray("friends");
                }
                List<User> users = new ArrayList<>();
                if (jsonData != null) {
                    // If neither key exists, parseFriends receives the empty array created above.
                    users = UserInfoPrvdr.parseFriends(jsonData);
                }
                StringBuilder sb = new StringBuilder("got shows ");
                sb.append(users.size());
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
