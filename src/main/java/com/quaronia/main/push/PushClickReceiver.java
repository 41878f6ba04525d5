/*
 * Turns a push notification click into a routed activity launch. onReceive passes the intent to
 * dispatchPushIntent, which parses the uri extra and hands Router a BaseRouteHandler with a
 * callback. When routing produces an intent, the callback copies the push extras onto it, logs
 * live play analytics and starts the activity. Exceptions in dispatch and in the callback are
 * caught, printed and sent to ErrorReporter instead of being rethrown.
 */
package com.quaronia.main.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.live.activities.NiceLiveActivityV3_;
import com.quaronia.main.live.data.Live;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorReporter;
import com.quaronia.router.api.BaseRouteHandler;
import unnamed.Logger;
import com.quaronia.main.router.Router;
public class PushClickReceiver extends BroadcastReceiver {

    /**
     * Logs only when the routed intent targets NiceLiveActivityV3_ and carries liveDataJOString,
     * which is parsed as JSON into Live.Pojo. It records live_play_entered with from=push, plus
     * fm_live_play_entered for FM lives. Any exception, such as a missing component or extras, is
     * printed, and the launch still goes ahead.
     */
    private static void logLivePlayEvent(final Context context, Intent intent) {
        try {
            if (intent.getComponent().getClassName().equals(NiceLiveActivityV3_.class.getName())) {
                Bundle bundle = intent.getExtras();
                if (bundle.containsKey("liveDataJOString")) {
                    String liveDataJOString = bundle.getString("liveDataJOString");
                    Live.Pojo liveData = LoganSquare.parse(liveDataJOString, Live.Pojo.class);
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("live_id", String.valueOf(liveData.liveId));
                    eventMap.put("from", "push");
                    eventMap.put("status", Live.toStatusLabel(Live.Pojo.parseStatus(liveData.status)));
                    NiceLogAgent.onActionDelayEventByWorker(context, "live_play_entered", eventMap);
                    // A separate try keeps the already logged live_play_entered event if the FM
                    // branch fails.
                    try {
                        if (liveData.type == Live.LiveType.FM_LIVE) {
                            Map<String, String> fmLiveEventMap = new HashMap<>();
                            fmLiveEventMap.put("function_tapped", "push");
                            fmLiveEventMap.put("live_id", String.valueOf(liveData.liveId));
                            fmLiveEventMap.put("type", "live");
                            NiceLogAgent.onActionDelayEventByWorker(context, "fm_live_play_entered", fmLiveEventMap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dispatchPushIntent(final Context context, final Intent pushIntent) {
        try {
            final Uri uri = Uri.parse(pushIntent.getStringExtra("uri"));
            final String nid = pushIntent.getStringExtra("nid");
            // act defaults to 0 when the extra is absent.
            final int act = pushIntent.getIntExtra("act", 0);
            final String backParams = pushIntent.getStringExtra("back_params");
            final String pushPlatform = pushIntent.getStringExtra("android_push_platform");

            BaseRouteHandler.IntentCallback callback = new BaseRouteHandler.IntentCallback() {
                @Override
                public void onIntent(Intent intent) {
                    try {
                        // nid is forwarded only when it is non-empty and not "0", compared
                        // ignoring case.
                        if (!TextUtils.isEmpty(nid) && !"0".equalsIgnoreCase(nid)) {
                            intent.putExtra("nid", nid);
                        }
                        intent.putExtra("back_params", backParams);
                        intent.putExtra("act", act);
                        intent.putExtra("android_push_platform", pushPlatform);
                        // Required because the activity is started from a receiver's Context
                        // rather than an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Gives each launched intent a distinct action string taken from the
                        // current time in milliseconds.
                        intent.setAction(Long.toString(System.currentTimeMillis()));
                        // Runs before startActivity so the routed intent's component and extras
                        // can be inspected.
                        logLivePlayEvent(context, intent);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorReporter.report(e);
                    }
                }
            };

            // The callback runs only if the router produces an intent for this uri.
            Router.handleUrl(uri, new BaseRouteHandler(context, callback));
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent pushIntent) {
        Logger.e("PushClickReceiver", "onReceive " + pushIntent);
        dispatchPushIntent(context, pushIntent);
    }

}
