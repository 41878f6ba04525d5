/*
 * Handles a tap on a push notification by routing the URI carried in the broadcast intent and, if
 * the intent names a channel, reporting that channel on a background thread. The push id, type and
 * back parameters travel with the route inside a PushRouteCallback. reportLivePlayEntered is a
 * static helper that logs entry into the live activity when it is given the intent that routing
 * produced.
 */
package com.quaronia.main.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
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

import unnamed.ChannelReportTask;
import org.androidannotations.api.BackgroundExecutor;
import unnamed.ErrorReporter;
import unnamed.PushRouteCallback;
import unnamed.RouteListener;
import com.quaronia.main.router.Router;
/**
 * Push点击处理
 */
public class ClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // A missing "uri" extra makes Uri.parse throw, and the catch below absorbs it, so
            // neither routing nor the channel report happens.
            final Uri uri = Uri.parse(intent.getStringExtra("uri"));
            final String pushId = intent.getStringExtra("nid");
            // An absent "act" extra yields push type 0.
            final int pushType = intent.getIntExtra("act", 0);
            final String backParams = intent.getStringExtra("back_params");
            final RouteListener callback = new RouteListener(context,
                    new PushRouteCallback(this, pushId, backParams, pushType, context));
            Router.handleUrl(uri, callback);

            // The channel report starts only after routing has begun, and only for a non-null,
            // non-empty channel.
            final String channel = intent.getStringExtra("channel");
            if (!TextUtils.isEmpty(channel)) {
                BackgroundExecutor.execute(new ChannelReportTask(this, context, channel));
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    /**
     * Logs "live_play_entered" when the routed intent opens the live activity with live data.
     */
    public static void reportLivePlayEntered(ClickReceiver receiver, Context context, Intent intent) {
        try {
            ComponentName component = intent.getComponent();
            // A null component or null extras throws into the catch, so the event is simply not
            // logged.
            if (component.getClassName().equals(NiceLiveActivityV3_.class.getName())) {
                Bundle extras = intent.getExtras();
                if (extras.containsKey("liveDataJOString")) {
                    Live.Pojo liveData = LoganSquare.parse(extras.getString("liveDataJOString"), Live.Pojo.class);
                    Map<String, String> obj = new HashMap<>();
                    obj.put("live_id", String.valueOf(liveData.liveId));
                    obj.put("from", "push");
                    // The raw status goes through Live.Pojo.parseStatus before Live.toStatusLabel
                    // turns it into the logged label.
                    obj.put("status", Live.toStatusLabel(Live.Pojo.parseStatus(liveData.status)));
                    NiceLogAgent.onActionDelayEventByWorker(context, "live_play_entered", obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
