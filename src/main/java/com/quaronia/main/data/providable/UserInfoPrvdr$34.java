/*
 * On a worker thread and without caching, stores the user limit state in preferences when the
 * response code is 0. All four keys are rewritten on each successful response. Values missing from
 * data reset to "false" or an empty string rather than keeping earlier ones.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.PreferenceHelper;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$34 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$34(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                // is_user_limit becomes "true" only when limit_time exists and is above 0. For
                // example, limit_time 5 gives "true", while 0, -1 or an absent key gives "false".
                PreferenceHelper.putString("is_user_limit", data.has("limit_time") ? data.getInt("limit_time") > 0 ? "true" : "false" : "false");
                PreferenceHelper.putString("user_limit_dialog_title", data.has("title") ? data.getString("title") : "");
                PreferenceHelper.putString("user_limit_dialog_info", data.has("info") ? data.getString("info") : "");
                PreferenceHelper.putString("user_limit_dialog_info_email", data.has("email") ? data.getString("email") : "");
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

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
