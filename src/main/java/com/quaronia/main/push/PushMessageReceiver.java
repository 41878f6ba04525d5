/*
 * Receives JPush callbacks and links notifications to the app's routing and delivery statistics.
 * When a notification arrives, its extras are parsed into PushData, and an arrival is reported if
 * the payload carries a notification id. When a notification is opened, a logged-out user is sent
 * to the visitor login screen. A logged-in user is routed by the payload URL, and an open is
 * reported. Other callbacks only log or hand off to the base receiver. Exceptions in the arrival
 * and open paths are caught and printed, so none leaves the receiver.
 */
package com.quaronia.main.push;

import app.push2.PushData;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quaronia.main.data.api.PushStatsManager;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;
import push.PushParser;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.BaseRouteHandler;
import com.quaronia.utils.Log;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PUSH-PushMessageReceiver";

    /**
     * Starts the activity with NEW_TASK and CLEAR_TOP flags, ignoring failures.
     */
    private static void startActivitySafely(Context context, Intent increase) {
        try {
            // Starting an activity from a non-activity context needs NEW_TASK. CLEAR_TOP removes
            // any activities above an existing instance of the target.
            increase.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(increase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        try {
            PushData pushPayload = PushParser.parseMessage(notificationMessage.notificationExtras);
            // Payloads that fail to parse or have no notification id are skipped, because the
            // statistics are keyed by that id.
            if (pushPayload == null) {
                return;
            }
            if (TextUtils.isEmpty(pushPayload.getNotificationId())) {
                return;
            }
            Log.i(TAG, pushPayload.toString());
            // The first argument labels the push channel, and the open report uses the same label.
            PushStatsManager.getInstance().reportArrived("jiguang", pushPayload.getNotificationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            // A logged-out user goes to the login screen and the payload is dropped, so the tapped
            // link is not followed after login.
            if (!VisitorUtils.isLogin()) {
                // 登陆
                Intent intent = new Intent(context, LoginWithVisitorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                return;
            }
            // 如果已登录
            PushData pushPayload = PushParser.parseMessage(notificationMessage.notificationExtras);
            if (pushPayload == null) {
                return;
            }
            String uri = pushPayload.getUrl();
            // The handler launches any resulting intent through startActivitySafely, so a failed
            // start is printed instead of ending this method. An exception from parsing or routing
            // skips the open report below.
            Router.handleUrl(Uri.parse(uri), new BaseRouteHandler(context, intent -> startActivitySafely(context, intent)));
            // The open is reported only when a notification id is present, but the route is
            // followed either way.
            if (!TextUtils.isEmpty(pushPayload.getNotificationId())) {
                PushStatsManager.getInstance().reportOpened("jiguang", pushPayload.getNotificationId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * The tag, alias and mobile-number results are passed to the base receiver with no extra
     * handling.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Only logs which action button was pressed, chosen by the action extra. A missing extra
        // or an unknown value is logged and ignored.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        switch (nActionExtra) {
            case "my_extra1":
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }
}
