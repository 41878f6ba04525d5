/*
 * Fills in a LiveUser from a JSON response. On code 0 with a listener set,
 * data.userInfo.user_block sets the user's userBlock flag, and the same LiveUser object goes to
 * listener.onSuccess. Failures of any kind are only printed.
 */
package com.quaronia.main.live.data;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.live.view.data.LiveUser;

import org.json.JSONObject;

import unnamed.LiveVisitorCallbacks;

public final class LiveVisitorPrvdr$3 extends AsyncHttpTaskJSONListener {
    private LiveVisitorCallbacks callbacks;
    private LiveUser user;

    public LiveVisitorPrvdr$3(LiveVisitorCallbacks callbacks, LiveUser user) {
        this.callbacks = callbacks;
        this.user = user;
    }

    @Override
    public final void onComplete(String url, JSONObject json) {
        try {
            if (json.getInt("code") == 0) {
                if (this.callbacks.listener != null) {
                    // The body is parsed only when a listener exists to receive the result.
                    JSONObject data = json.getJSONObject("data");
                    // Only the exact string "yes" gives true; "Yes", "1" or any other value gives
                    // false. A missing key throws into the catch, so onSuccess is skipped.
                    user.userBlock = "yes".equals(data.getJSONObject("userInfo")
                    		.getString("user_block"));
                    this.callbacks.listener.onSuccess(this.user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
