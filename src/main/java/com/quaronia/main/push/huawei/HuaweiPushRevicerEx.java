/*
 * Handles HMS notification open and button-click events. It dismisses the tapped notification,
 * then reads the "pushMsg" extra as a JSON array of small objects. From these it reports a click
 * statistic and routes the target url to an activity. Parsing, reporting and routing share one try
 * block, so a malformed payload stops all three without propagating.
 */
package com.quaronia.main.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PushStatistics;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.BaseRouteHandler;
import unnamed.Logger;
import io.reactivex.schedulers.Schedulers;

public class HuaweiPushRevicerEx extends PushReceiver {

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        // The superclass handler runs first, before any notification is cancelled or routed.
        super.onEvent(context, event, extras);
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) ||
                PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // 0 is the default when the extra is missing, and in that case no notification is
            // cancelled.
            if (notifyId != 0) {
                //清除指定的通知栏消息
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notifyId);
            }
        }

        // pushMsg is parsed for every event, not just open and click events. If it is null or not
        // a JSON array, the JSONArray constructor throws and the catch below ends the method.
        String pushMsg = extras.getString("pushMsg");
        Logger.d("PUSH-HuaweiPushRevicerEx", "pushMsg: " + pushMsg);

        try {
            JSONArray jsonArray = new JSONArray(pushMsg);

            String url = "";
            String backParams = "";
            // Each element contributes at most one value, and an object holding both keys yields
            // only nurl. Later elements overwrite earlier ones, so two nurl entries leave the
            // second.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("nurl")) {
                    url = jsonObject.getString("nurl");
                } else if (jsonObject.has("back_params")) {
                    backParams = jsonObject.getString("back_params");
                }
            }

            Logger.d("PUSH-HuaweiPushRevicerEx", "url: " + url + "   backParams:" + backParams);

            if (!TextUtils.isEmpty(backParams)) {
                PushStatistics.click("huawei", backParams)
                        .subscribeOn(Schedulers.io()).subscribe();
            }

            // If no nurl entry was found, url stays empty and Router receives the Uri parsed from
            // an empty string.
            Router.handleUrl(Uri.parse(url),
                    new BaseRouteHandler(context, (result) -> {
                        startActivitySafely(context, result);
                    }));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK because the start comes from a receiver context. Any failure to
     * start, such as no matching activity, is printed and swallowed.
     */
    private static void startActivitySafely(Context context, Intent result) {
        try {
            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
