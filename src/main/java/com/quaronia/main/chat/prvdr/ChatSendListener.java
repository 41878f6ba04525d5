/*
 * Reports the outcome of sending a chat message to a ChatSendCallback. Code 0 gives onSuccess with
 * cid, mid and the "data" object. Any other code gives onFailure with that code and the full
 * reply. Parse failures and transport errors give onFailure(-1, null).
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.NiceChatDataPrvdr;

public class ChatSendListener extends AsyncHttpTaskJSONListener {
    final NiceChatDataPrvdr provider;

    final NiceChatDataPrvdr.ChatSendCallback listener;

    public ChatSendListener(NiceChatDataPrvdr provider, NiceChatDataPrvdr.ChatSendCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject json) {
        JSONObject data;
        try {
            // optInt returns 0 when "code" is missing, so a reply without a code is handled as a
            // success. It must then contain a "data" object, or getJSONObject throws.
            switch (json.optInt("code")) {
                case 0:
                    data = json.getJSONObject("data");
                    // optLong returns 0 for a missing cid or mid, so onSuccess can receive zeros.
                    long cid = data.optLong("cid");
                    long mid = data.optLong("mid");
                    int ctime = data.optInt("ctime");
                    listener.onSuccess(cid, mid, data);
                    break;

                default:
                    listener.onFailure(json.optInt("code"), json);
                    break;
            }
        } catch (Exception e) {
            // This same pair of -1 and null is used by onError below for transport failures.
            listener.onFailure(-1, null);
        }
    }

    @Override
    public void onError(Throwable error) {
        listener.onFailure(-1, null);
    }
}
