/*
 * Receives callbacks from the Baidu push service and mirrors some of them into app state. Bind and
 * unbind results update a stored bound flag. The user and channel ids from a bind are handed to
 * the push manager, and pass-through messages are forwarded to the app's message handler. The tag
 * and notification callbacks change no stored state.
 */
package com.quaronia.main.push.extensions.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BaiduBindInfo;
import unnamed.BaiduPushPrefs;
import app.push.PushManager;

public class BaiduPushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        new StringBuilder().append("responseString is: ").append(responseString);

        // Only error code 0 marks the bind as done; any other code leaves the stored flag as it
        // was.
        if (errorCode == 0) {
            // 绑定成功
            BaiduPushPrefs.setBound(context, true);
        }

        // This check is separate from the error code. The ids are forwarded whenever both are
        // non-empty, even if errorCode is not 0, and skipped if either is null or empty.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
            PushManager.getInstance().bindBaidu(new BaiduBindInfo(userId, channelId));
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        new StringBuilder().append("onUnbind errorCode=").append(errorCode).append(" requestId = ")
                .append(requestId);
        // A nonzero code keeps the bound flag set.
        if (errorCode == 0) {
            // 解绑定成功
            BaiduPushPrefs.setBound(context, false);
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        new StringBuilder().append("onSetTags errorCode=").append(errorCode).append(" sucessTags=")
                .append(sucessTags).append(" failTags=").append(failTags).append(" requestId=")
                .append(requestId);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId) {
        new StringBuilder().append("onDelTags errorCode=").append(errorCode).append(" sucessTags=")
                .append(sucessTags).append(" failTags=").append(failTags).append(" requestId=")
                .append(requestId);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        new StringBuilder().append("onListTags errorCode=").append(errorCode).append(" tags=").append(tags);
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        new StringBuilder().append("透传消息 message=\"").append(message).append("\" customContentString=")
                .append(customContentString);
        // The raw message goes to the handler with an empty string as the third argument. Any
        // exception it throws is printed and swallowed, so it does not escape the receiver.
        try {
            AppUtils.handlePushMessage(context, message, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        new StringBuilder().append(notifyString);
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContent) {

    }
}
