/*
 * Turns the result of the chat send started by ShareClickListener into feedback on its activity. A
 * failure shows one of two toasts. A success logs the share, posts a ChatSentEvent on the default
 * EventBus and shows a success toast.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.helpers.events.ChatSentEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ShareSendCallback implements ChatDataProvider.SendCallback {

    final ShareClickListener clickListener;

    ShareSendCallback(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSendFailure(int recCode, JSONObject recJson) {
        // Only code 200200 shows the not_allow_talk string; every other failure code shows
        // send_fail.
        if (recCode == 200200) {
            clickListener.activity.showToast(clickListener.activity.getString(R.string.not_allow_talk));
        } else {
            clickListener.activity.showToast(clickListener.activity.getString(R.string.send_fail));
        }
    }

    @Override
    public void onSendSuccess(long localId, long serverTime, int recCode, JSONObject recJson) {
        clickListener.activity.logShareEvent("h5", clickListener.shareUid);
        EventBus.getDefault().post(new ChatSentEvent());
        clickListener.activity.showToast(clickListener.activity.getString(R.string.send_suc));
    }
}
