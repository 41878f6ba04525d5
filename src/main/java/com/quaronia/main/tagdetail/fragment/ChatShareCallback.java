/*
 * Reports the result of sending a tag share to a chat. On failure it shows a toast chosen by error
 * code, unless the fragment has already left its activity. On success it logs the share against
 * the recipient uid, posts a ChatSentEvent on the default EventBus and shows a success toast.
 */
package com.quaronia.main.tagdetail.fragment;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.helpers.events.ChatSentEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class ChatShareCallback implements ChatDataProvider.SendCallback {
    @Override
    public void onSendFailure(int errorCode, JSONObject data) {
        if (listener.fragment.getActivity() == null) {
            return;
        }
        // Error code 200200 gets the not_allow_talk message; every other code falls back to the
        // generic send-failure text.
        if (errorCode == 200200) {
            Toaster.show(R.string.not_allow_talk);
        } else {
            Toaster.show(R.string.send_fail);
        }
    }

    @Override
    public void onSendSuccess(long chatId, long messageId, int displayType, JSONObject data) {
        listener.fragment.logChatShare("tag", listener.uid);
        EventBus.getDefault().post(new ChatSentEvent());
        Toaster.show(R.string.send_suc);
    }

    final ShareToChatClickListener listener;

    ChatShareCallback(ShareToChatClickListener listener) {
        this.listener = listener;
    }
}
