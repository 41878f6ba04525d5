/*
 * On a worker thread and without caching, saves values from a code 0 response. data.index_action
 * is stored under USER_INDEX_ACTION_URL, and data.share goes to ShareHelper.saveShare. Either key
 * may be absent, and then its stored value is left as it was. A nonzero code reports an Exception
 * whose message is the code, for example "3".
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.PreferenceHelper;
import unnamed.ShareHelper;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$73 extends AsyncHttpTaskJSONListener {
    private UserInfoPrvdr provider;

    public UserInfoPrvdr$73(UserInfoPrvdr userInfoPrvdr) {
        this.provider = userInfoPrvdr;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                JSONObject data = response.getJSONObject("data");
                if (data.has("index_action")) {
                    PreferenceHelper.putString("USER_INDEX_ACTION_URL", data.getString("index_action"));
                }
                if (data.has("share")) {
                    ShareHelper.saveShare(data.getJSONObject("share"));
                }
            } else {
                this.provider.handleError(new Exception(String.valueOf(response.getInt("code"))));
            }
        } catch (Exception e) {
            this.provider.handleError(e);
        }
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.handleError(e);
    }
}
