/*
 * Parses one page of messages and passes the list and the next key to MessagesCallback.onSuccess.
 * Each entry is filled through ChatMsgData.Msg.updateFromJson. The callback runs only when code
 * reads "0". Every other outcome, including transport errors, produces no callback.
 */
package com.quaronia.main.chat.prvdr;


import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatMsgData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NiceChatDataPrvdr;

public class ChatMsgListListener extends AsyncHttpTaskJSONListener {
    final NiceChatDataPrvdr provider;

    final NiceChatDataPrvdr.MessagesCallback listener;

    ChatMsgListListener(NiceChatDataPrvdr provider, NiceChatDataPrvdr.MessagesCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject json) {
        try {
            String code = json.getString("code");
            String next = "";
            if (code.equals("0")) {
                // "data" must have a string "nextkey" and a "lists" array. If either is missing,
                // getString or getJSONArray throws, and the outer catch silently drops the page.
                next = json.getJSONObject("data").getString("nextkey");
                JSONArray chatLists = json.getJSONObject("data").getJSONArray("lists");

                List<ChatMsgData.Msg> list = new ArrayList<>();

                for (int i = 0; i < chatLists.length(); i++) {
                    ChatMsgData.Msg msg = new ChatMsgData.Msg();
                    JSONObject itemObj = chatLists.getJSONObject(i);
                    // The JSONException from one entry is caught here, so the loop continues and
                    // that message is still added to the list.
                    try {
                        msg.updateFromJson(itemObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    list.add(msg);
                }

                // When the listener is null, this call throws, and the outer catch absorbs it.
                listener.onSuccess(list, next);
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void onError(Throwable error) {

    }
}
