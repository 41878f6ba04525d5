/*
 * Receives callbacks from the JPush SDK and mostly logs them. When a notification arrives or is
 * opened, its extras are parsed into a PushBody. An opened one is routed by its URL through
 * Router, and any resulting Intent is launched in a new task. Both cases report the push id to
 * PushStatApi on the io scheduler. Notification button clicks are only logged by their action
 * extra.
 */
package com.quaronia.main.push.extensions.jpush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.quaronia.router.api.BaseRouteHandler;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import unnamed.PushBody;
import unnamed.PushBodyParser;
import unnamed.PushStatApi;
import com.quaronia.main.router.Router;
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PUSH-PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.log(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.log(TAG, "[onNotifyMessageOpened] " + message);
        try {
            PushBody pushBody = PushBodyParser.parse(message.notificationExtras);
            // A null PushBody stops handling: nothing is routed or reported.
            if (pushBody == null) {
                return;
            }

            // Router resolves the URL and passes any resulting Intent to openIntent through the
            // BaseRouteHandler lambda.
            Router.handleUrl(Uri.parse(pushBody.getUrl()), new BaseRouteHandler(context, intent -> openIntent(context, intent)));
            // The click is reported only with a non-empty push id; subscribe() runs the report on
            // the io scheduler without waiting for or reading its result.
            if (!TextUtils.isEmpty(pushBody.getPushId())) {
                PushStatApi.reportClick("jiguang", pushBody.getPushId())
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        } catch (Exception e) {
            // Any exception from parsing, routing or starting the report is printed and swallowed,
            // so the callback returns normally.
            e.printStackTrace();
        }
    }

    private static void openIntent(Context context, Intent intent) {
        try {
            // NEW_TASK is required to start an activity from a non-Activity Context, and CLEAR_TOP
            // closes the activities above an existing instance of the target in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.log(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Returns quietly when the intent or its extras are missing, before the key lookup could
        // fail.
        if (null == intent || null == intent.getExtras()) {
            return;
        }
        final String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (null == nActionExtra) {
            Logger.warn(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known action value is only logged; no action is taken for any of them.
        switch (nActionExtra) {
            case "my_extra1":
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Logger.log(TAG, "[onNotifyMessageArrived] " + message);
        try {
            // Parses the extras as in onNotifyMessageOpened, but arrival only reports and never
            // routes.
            PushBody pushBody = PushBodyParser.parse(message.notificationExtras);
            if (pushBody == null) {
                return;
            }
            // Logs the PushBody at debug level and reports arrival only for a non-empty push id.
            if (!TextUtils.isEmpty(pushBody.getPushId())) {
                Logger.debug(TAG, pushBody.toString());
                PushStatApi.reportArrive("jiguang", pushBody.getPushId())
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Logger.log(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Logger.log(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logger.log(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.log(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * The tag, alias and mobile-number result callbacks only delegate to the superclass.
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
        // Unlike the other result callbacks, this one also logs the enabled flag and source after
        // calling the superclass.
        Logger.log(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
