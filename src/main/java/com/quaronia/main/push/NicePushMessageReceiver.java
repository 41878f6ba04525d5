/*
 * Receives callbacks from the Baidu push service and acts on three of them. On a successful bind
 * or unbind it records the bound state in PushSettings. A bind that supplies both a user id and a
 * channel id is announced on PushEventBus as a PushBindEvent. Pass-through messages are handed to
 * AssetUriUtils.handleMessage, and the remaining callbacks have no effect outside their own
 * method.
 */
package com.quaronia.main.push;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import unnamed.AssetUriUtils;
import unnamed.PushBindEvent;
import unnamed.PushEventBus;
import unnamed.PushSettings;

public class NicePushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = NicePushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId,
                       String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;

        // An errorCode of 0 means success; any other code leaves the stored bound flag as it was.
        if (errorCode == 0) {
            PushSettings.setBound(context, true);
        }

        // This check does not depend on errorCode, so a bind callback that carries both ids posts
        // the event even when errorCode is non-zero. If either id is null or empty, nothing is
        // posted.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
            PushBindEvent event = new PushBindEvent(userId, channelId);
            PushEventBus.getInstance().post(event);
        }
    }


    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String responseString = "透传消息 message=\"" + message
                + "\" customContentString="
                + customContentString;
        // Any exception from handling the message is printed and dropped, so a malformed message
        // does not escape the callback.
        try {
            AssetUriUtils.handleMessage(context, message, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Arriving notifications are ignored here.
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContent) {
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {
        String responseString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        // Mirrors onBind: only a successful unbind clears the bound flag, so after a failed unbind
        // the flag stays set.
        if (errorCode == 0) {
            PushSettings.setBound(context, false);
        }
    }

}
