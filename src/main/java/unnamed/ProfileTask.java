/*
 * Each run sends one "user/profile" request for the uid of the Show given at construction. A reply
 * whose data object comes back with code 0 is passed to LowVersionFriendFragment.setUserInfo; any
 * other outcome leaves the fragment untouched.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.LowVersionFriendFragment;

import org.json.JSONObject;

/**
 * Loads the profile ("user/profile") of the friend shown on the low-version find-friends screen
 * (LowVersionFriendFragment) and keeps its data there (setUserInfo); its avatar buttons read it.
 */
public final class ProfileTask implements Runnable {

    private final LowVersionFriendFragment fragment;
    private final Show show;

    public ProfileTask(LowVersionFriendFragment fragment, Show show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void run() {
        // With no show or no user there is no uid to ask for, so no request is sent.
        if (this.show == null || this.show.user == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // The uid goes out as a string. If put fails, the error is printed and the request is
            // still sent.
            params.put("uid", String.valueOf(this.show.user.uid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("user/profile", params, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                // Only code 0 with a data object reaches the fragment. Other codes and network
                // errors are dropped, so the fragment keeps any data it already had.
                if (json != null && json.optInt("code", -1) == 0 && json.optJSONObject("data") != null) {
                    LowVersionFriendFragment.setUserInfo(ProfileTask.this.fragment, json.optJSONObject("data"));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).load();
    }
}
