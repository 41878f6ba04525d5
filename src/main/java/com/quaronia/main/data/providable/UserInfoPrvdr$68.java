/*
 * Interprets an availability check. A code 0 response with a data object is required. A
 * data.available value of "yes" then calls onAvailable on the provider callback, and "no" calls
 * onUnavailable.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.UserInfoCallback;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$68 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$68(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    public final void onComplete(String path, JSONObject response) {
        try {
            // A nonzero code or missing data reports a bare Exception. A missing available key
            // throws JSONException, which is also reported.
            if (response.getInt("code") != 0 || !response.has("data")) {
                this.provider.handleError(new Exception());
                return;
            }
            JSONObject data = response.getJSONObject("data");
            if (this.provider.callback != null) {
                if (data.getString("available").equals("yes")) {
                    this.provider.callback.onAvailable();
                } else if (data.getString("available").equals("no")) {
                    UserInfoCallback callback = this.provider.callback;
                    data.optString("sugname", "");
                    callback.onUnavailable();
                }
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
