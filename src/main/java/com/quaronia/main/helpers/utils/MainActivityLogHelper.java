/*
 * Builds parameter maps for several home-feed analytics events and sends each through
 * NiceLogAgent.onActionDelayEventByWorker. Every method catches its own exceptions, so a bad input
 * drops that one event instead of reaching the caller.
 */
package com.quaronia.main.helpers.utils;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.utils.Log;

import java.util.HashMap;
import java.util.Map;

public class MainActivityLogHelper {

    private static final String LOG_TAG = "MainActivityLogHelper";

    /**
     * A null commentGroup or liveReplay throws inside the try, so no event is logged.
     */
    public static void logLiveReplayCardTapped(Context context, String functionTapped, CommentGroup commentGroup) {
        try {
            HashMap<String, String> params = new HashMap<>();

            // 从哪里进入的
            params.put("from", "feed");
            // 点击了什么
            params.put("function_tapped", functionTapped);
            // live_id 直播id
            params.put("live_id", String.valueOf(commentGroup.liveReplay.lid));

            NiceLogAgent.onActionDelayEventByWorker(context, "live_replay_card_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logPushRemindTapped(Context context, boolean result) {
        try {
            // The capacity of 2 matches the two entries put below.
            HashMap<String, String> params = new HashMap<>(2);

            // string 点击了什么 yes/no
            params.put("button_tapped", result ? "yes" : "no");
            // With no current user this throws and is caught, so the push_remind event is dropped.
            params.put("uid", String.valueOf(Me.getCurrentUser().uid));

            NiceLogAgent.onActionDelayEventByWorker(context, "push_remind", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logVipButtonTapped(Context context, String tapped) {
        // A null tapped value is rejected before any map is built, and only a log line records it.
        if (tapped == null) {
            Log.e(LOG_TAG, " tapped param ERROR !");
            return;
        }

        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", tapped);
            NiceLogAgent.onActionDelayEventByWorker(context, "vip_button_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logFriendsRecTapped(Context context, String tapped) {
        try {
            HashMap<String, String> params = new HashMap<>(2);

            // 取之：feed_top
            params.put("from", "feed_top");

            // 点击了什么
            params.put("function_tapped", tapped);

            // The "from" value is fixed, so every call reports the feed-top entry point.
            NiceLogAgent.onActionDelayEventByWorker(context, "friends_rec_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
