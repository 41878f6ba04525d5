/*
 * Builds one page of a mixed list of follows and invitable users from data.friends and
 * data.invite, then passes it with nextkey to onPagedUsers. Title rows are inserted as plain User
 * objects carrying a title ListType. Follows are included only when showFollows is set. A nonzero
 * code reports a bare Exception to handleError.
 */
package com.quaronia.main.data.providable;

import android.text.TextUtils;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$61 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;
    private String keyword;
    private boolean showFollows;

    public UserInfoPrvdr$61(UserInfoPrvdr userInfoPrvdr, String str, boolean z) {
        this.provider = userInfoPrvdr;
        this.keyword = str;
        this.showFollows = z;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                String nextKey = response.getJSONObject("data").getString("nextkey");
                // A missing or non-numeric totalFriends makes parseInt throw, which sends the
                // whole page to handleError.
                Integer.parseInt(response.getJSONObject("data").optString("totalFriends"));
                List<User> users = new ArrayList<>();
                JSONArray friends = data.getJSONArray("friends");
                JSONArray invites = data.getJSONArray("invite");
                if (this.showFollows) {
                    // Title row above the follows, only on the first page
                    if (TextUtils.isEmpty(this.keyword) && friends.length() != 0) {
                        User title = new User();
                        title.listType = User.ListType.FOLLOW_TITLE;
                        users.add(0, title);
                    }
                    users.addAll(UserInfoPrvdr.parseFollows(friends));
                }
                // The invite title is added when friends has fewer than 20 entries and at least
                // one invite exists. For example, with showFollows on and an empty keyword, 5
                // friends and 3 invites give: follow title, 5 follows, invite title, 3 invites.
                // With 20 friends no invite title appears, but the invites are still appended.
                if ((friends.length() == 0 || friends.length() < 20) && invites.length() > 0) {
                    User title = new User();
                    title.listType = User.ListType.INVITE_TITLE;
                    users.add(title);
                }
                users.addAll(UserInfoPrvdr.parseUsers(invites));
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
