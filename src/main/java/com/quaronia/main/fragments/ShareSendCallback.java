/*
 * Reports the outcome of a sticker share sent from ShareConfirmListener. On success it logs a chat
 * share through the fragment, posts a ChatSentEvent on the default EventBus and shows a toast; on
 * failure it shows one of two error toasts.
 */
package com.quaronia.main.fragments;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.helpers.events.ChatSentEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ShareSendCallback implements ChatDataProvider.SendCallback {
    final ShareConfirmListener listener;

    ShareSendCallback(ShareConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSendSuccess(long chatId, long chatTime, int score, JSONObject threadObj) {
        listener.fragment.logChatShare("act", listener.uid);
        EventBus.getDefault().post(new ChatSentEvent());
        Toaster.show(R.string.send_suc);
    }

    @Override
    public void onSendFailure(int code, JSONObject result) {
        if (listener.fragment.getActivity() != null) {
            // Code 200200 gets the not-allowed-to-talk message and any other code gets the generic
            // failure. No toast appears once the fragment has left its activity.
            if (code == 200200) {
                Toaster.show(R.string.not_allow_talk);
            } else {
                Toaster.show(R.string.send_fail);
            }
        }
    }
}
