/*
 * Per-user actions in a live room: reading whether a user is blocked, reporting a user, and
 * toggling the block. Each method builds a "uid" parameter from the LiveUser's rawUid and starts
 * the request with load(). It returns either the listener as a Single or the load() result cast to
 * Completable.
 */
package com.quaronia.main.live.data.providable;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.data.listeners.RxOkTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.view.data.LiveUser;

import io.reactivex.Single;

import org.json.JSONObject;

public class LiveUserProvider {
    /**
     * Updates the passed LiveUser in place and emits that same instance. getInt and getString
     * throw when "code", "data", "userInfo" or "user_block" is missing, which fails the Single.
     * userBlock becomes true only for "yes".
     */
    public static Single<LiveUser> fetchUserProfile(final LiveUser user) {
        RxJsonTaskListener<LiveUser> taskListener = new RxJsonTaskListener<LiveUser>() {
            @Override
            public LiveUser onTransform(JSONObject data) throws Throwable {
                int code = data.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }
                JSONObject result = data.getJSONObject("data");
                JSONObject userInfo = result.getJSONObject("userInfo");
                user.userBlock = userInfo.getString("user_block").equals("yes");
                return user;
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.rawUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("user/profileTPUser", params, taskListener).load();
        return taskListener;
    }

    /**
     * 举报用户
     */
    public static io.reactivex.Completable reportUser(LiveUser liveUser, Live live) {
        RxOkTaskListener taskListener = new RxOkTaskListener();
        JSONObject params = new JSONObject();
        try {
            params.put("uid", liveUser.rawUid);
            // The report also carries the room's liveId as "lid".
            params.put("lid", live.liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (io.reactivex.Completable) ApiTaskFactory.get("live/reportTPUser", params, taskListener).load();
    }

    /**
     * The endpoint follows the current flag. An unblocked user goes to live/defriendTPUser and the
     * Single emits "yes"; a blocked one goes to live/refriendTPUser and emits "no". user.userBlock
     * itself is left unchanged, and the emitted value is the new state.
     */
    public static Single<String> toggleFriend(final LiveUser user) {
        RxJsonTaskListener<String> taskListener = new RxJsonTaskListener<String>() {
            @Override
            public String onTransform(JSONObject data) throws Throwable {
                int code = data.getInt("code");
                if (code != 0) {
                    throw new Exception();
                }
                return user.userBlock ? "no" : "yes";
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("uid", user.rawUid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get(!user.userBlock ? "live/defriendTPUser" : "live/refriendTPUser", params, taskListener).load();
        return taskListener;
    }

}
