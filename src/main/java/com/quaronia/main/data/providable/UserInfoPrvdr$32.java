/*
 * Handles the notices page as raw JSON on a worker thread. On code 0 it reads data.nextkey and
 * parses data.notices through UserInfoPrvdr.parseNotices. Both are handed to NoticesLoadedRunnable
 * on the UI thread. Missing keys or parse failures throw and are passed to the provider's
 * handleError.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

import org.json.JSONObject;

import unnamed.NoticesLoadedRunnable;
import unnamed.ThreadUtil;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$32 extends AsyncHttpTaskJSONListener {
    public final UserInfoPrvdr provider;

    public UserInfoPrvdr$32(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, final JSONObject response) {
        try {
            // A nonzero code leaves the try block without calling handleError or posting a
            // runnable, so no one is told about that response.
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                final String nextKey = data.getString("nextkey");
                final List<User> users = UserInfoPrvdr.parseNotices(data.getJSONArray("notices"));
                ThreadUtil.runOnUiThread(new NoticesLoadedRunnable(this, users, nextKey));
                return;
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
