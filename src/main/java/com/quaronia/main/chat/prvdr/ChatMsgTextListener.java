/*
 * Reads a reply whose "data" is a flat array of messages. For each entry it fills a
 * ChatMsgData.Msg through updateFromJson and appends one "name : content" line to a StringBuilder.
 * Only a code of "0" is processed, and every exception is caught without a callback being made.
 */
package com.quaronia.main.chat.prvdr;


import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatMsgData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NiceChatDataPrvdr;

public class ChatMsgTextListener extends AsyncHttpTaskJSONListener {
    final NiceChatDataPrvdr provider;

    final NiceChatDataPrvdr.MessagesCallback listener;

    ChatMsgTextListener(NiceChatDataPrvdr provider, NiceChatDataPrvdr.MessagesCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject json) {
        try {
            String code = json.getString("code");
            StringBuilder result = new StringBuilder();
            if (code.equals("0")) {
                // Here "data" must be an array rather than an object, or getJSONArray throws and
                // the catch below ends the method.
                JSONArray chatLists = json.getJSONArray("data");

                new ArrayList<>();

                for (int i = 0; i < chatLists.length(); i++) {
                    ChatMsgData.Msg msg = new ChatMsgData.Msg();
                    JSONObject itemObj = chatLists.getJSONObject(i);
                    // A malformed entry is caught on its own. It still contributes a line, built
                    // from whatever name and content the Msg then holds.
                    try {
                        msg.updateFromJson(itemObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // For example, an entry with the friend name "x" and the content "hi" appends
                    // the line "x : hi" followed by a newline.
                    result.append(msg.getFriendName()).append(" : ").append(msg.getContent()).append("\n");
                }

            }
        } catch (Exception ignore) {

        }

    }

    @Override
    public void onError(Throwable error) {

    }
}
