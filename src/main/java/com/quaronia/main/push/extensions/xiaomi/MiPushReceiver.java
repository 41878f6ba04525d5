/*
 * Receives callbacks from the Xiaomi push SDK and turns them into logging, delivery statistics and
 * navigation. Arrived and clicked notifications both parse their content with
 * PushParser.parseMessage, and a null result ends handling. When the notification id is non-empty,
 * it is reported to PushStatistics as an "arrived" or "click" event tagged "xiaomi". Only clicks
 * go on to route the parsed url through Router and start the resulting activity. A successful
 * register command posts RefreshMiPushIdEvent on the default EventBus for its subscribers.
 */
package com.quaronia.main.push.extensions.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.push.events.RefreshMiPushIdEvent;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import app.push2.PushData;
import push.PushParser;
import unnamed.PushStatistics;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.BaseRouteHandler;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;

public class MiPushReceiver extends PushMessageReceiver {

    private final static String TAG = "PUSH-MiPushReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages are only logged; nothing is parsed, reported or routed from them.
        Logger.d(TAG, "onReceivePassThroughMessage " + message.getContent());
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.i(TAG, "onNotificationMessageClicked " + message.getContent());
        // Catching Throwable keeps a malformed payload or a routing failure from escaping into the
        // SDK callback; the error is printed and the click is dropped.
        try {
            PushData pushMessageData = PushParser.parseMessage(message.getContent());
            if (pushMessageData == null) {
                return;
            }
            if (!TextUtils.isEmpty(pushMessageData.getNotificationId())) {
                // The statistics call is fire-and-forget: it subscribes on the io scheduler with
                // no result or error handler, so the click handling does not wait for it.
                PushStatistics.click("xiaomi", pushMessageData.getNotificationId())
                        .subscribeOn(Schedulers.io()).subscribe();
            }
            // The handler receives the Intent the router resolves. It adds FLAG_ACTIVITY_NEW_TASK
            // because the start comes from this receiver's context rather than from an activity.
            Router.handleUrl(Uri.parse(pushMessageData.getUrl()),
                    new BaseRouteHandler(context, (result) -> {
                        try {
                            result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }));
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.i(TAG, "onNotificationMessageArrived toString , " + message.toString());
        try {
            PushData pushMessageData = PushParser.parseMessage(message.getContent());
            if (pushMessageData == null) {
                return;
            }
            Logger.i(TAG, pushMessageData.toString());
            if (!TextUtils.isEmpty(pushMessageData.getNotificationId())) {
                PushStatistics.arrived("xiaomi", pushMessageData.getNotificationId())
                        .subscribeOn(Schedulers.io()).subscribe();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.w(TAG, "onCommandResult "
                + message.getCommand()
                + " " + message.getResultCode()
                + " " + message.getReason());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.d(TAG, "onReceiveRegisterResult");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, or null when the list is null or empty; for a register
        // command this is the registration id that gets logged.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 counts as success; a failed register, or any other command, posts no
            // event.
            if (message.getResultCode() == 0L) {
                Logger.i(TAG, "regId " + cmdArg1);
                EventBus.getDefault().post(new RefreshMiPushIdEvent());
            }
        }
    }
}
