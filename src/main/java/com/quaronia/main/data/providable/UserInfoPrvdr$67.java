/*
 * Parses a page of users from data.users on a worker thread and posts them, with data.nextkey, to
 * the UI thread through UsersLoadedRunnable. A nonzero code, missing keys or a parse failure are
 * reported to the provider's handleError from the worker thread.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

import org.json.JSONObject;

import unnamed.ThreadUtil;
import unnamed.UserInfoPrvdr;
import unnamed.UsersLoadedRunnable;

public final class UserInfoPrvdr$67 extends AsyncHttpTaskJSONListener {
    public final UserInfoPrvdr provider;

    public UserInfoPrvdr$67(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, final JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                final List<User> users = UserInfoPrvdr.parseUsers(data.getJSONArray("users"));
                final String nextKey = data.getString("nextkey");
                ThreadUtil.runOnUiThread(new UsersLoadedRunnable(this, users, nextKey));
                // Returning here keeps a successful page from also reaching the handleError call
                // below.
                return;
            }
            this.provider.handleError(new Exception());
        } catch (Exception e) {
            this.provider.handleError(e);
        }
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
