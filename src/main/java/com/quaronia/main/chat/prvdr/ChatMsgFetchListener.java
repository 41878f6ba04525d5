/*
 * Hand-parses one page of chat messages from a JSON reply and passes them to a MessagesCallback,
 * together with the next key, the unread count and the unread text. Each entry of data.lists
 * becomes a ChatMsgData.Msg that carries sender details, a type-specific "extra" or "photo" part,
 * and its own list of tags. Nothing is parsed, and the callback is not called, when code is not 0
 * or no listener is set. Any exception is printed, and the callback hears nothing of the failure.
 */
package com.quaronia.main.chat.prvdr;


import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.chat.data.ChatMsgData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NiceChatDataPrvdr;

public class ChatMsgFetchListener extends AsyncHttpTaskJSONListener {
    final NiceChatDataPrvdr provider;

    final NiceChatDataPrvdr.MessagesCallback listener;

    /**
     * The constructor is package-private. The listener may be null, and onComplete checks for that
     * before doing any parsing.
     */
    ChatMsgFetchListener(NiceChatDataPrvdr provider, NiceChatDataPrvdr.MessagesCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onComplete(String requestUrl, JSONObject json) {
        try {
            int code = json.getInt("code");
            String next = "";
            int unReadCount = 0;
            String emoticon = "";

            if (code == 0) {

                if (listener != null) {
                    // json is rebound to the "data" object, so all later reads look inside "data".
                    json = json.getJSONObject("data");
                    // optString returns "" and optInt returns 0 for a missing key. A reply without
                    // "nextkey" therefore passes "" as the next key.
                    next = json.optString("nextkey");
                    ChatMsgData data = new ChatMsgData();
                    unReadCount = json.optInt("unread_msg_count");
                    emoticon = json.optString("unread_text");

                    List<ChatMsgData.Msg> list = new ArrayList<>();
                    JSONArray chatLists = json.optJSONArray("lists");

                    // optJSONArray returns null when "lists" is missing. length() then throws, and
                    // the catch at the end means the callback is never called.
                    for (int i = 0; i < chatLists.length(); i++) {
                        ChatMsgData.Msg msg = new ChatMsgData.Msg();
                        JSONObject itemObj = chatLists.getJSONObject(i);

                        msg.setMsgId(itemObj.optLong("id"));
                        msg.setCid(itemObj.optLong("cid"));
                        msg.setUnReadCount(itemObj.optInt("unread_msg_count"));
                        msg.setUserId(itemObj.optInt("user"));
                        msg.setFriendId(itemObj.optInt("friend"));
                        msg.setSenderId(itemObj.optInt("sender"));
                        msg.setReceiverId(itemObj.optInt("receiver"));
                        msg.setContent(itemObj.optString("content"));
                        // Only the exact string "yes" maps to 1. Any other value, or a missing
                        // key, maps to 0.
                        msg.setIsRead((itemObj.optString("is_read").equals("yes")) ? 1 : 0);
                        msg.setCTime(itemObj.optInt("ctime"));
                        msg.setPicUri(itemObj.optString("pic_url"));
                        // The entry's "sid" value is stored through setPid.
                        msg.setPid(itemObj.optLong("sid"));
                        msg.setType(itemObj.optString("type"));

                        // optJSONObject returns null when "sender_info" is absent. The next line
                        // then throws, and the whole page is lost, not just this entry.
                        JSONObject senderObj = itemObj.optJSONObject("sender_info");
                        msg.setFriendName(senderObj.optString("name"));
                        msg.setFriendUrl(senderObj.optString("avatar"));
                        msg.setNiceVerified(senderObj.optString("is_verified"));

                        msg.setPicY(itemObj.optDouble("pic_y"));
                        msg.setPicX(itemObj.optDouble("pic_x"));

                        msg.setEmoticon(itemObj.optString("emoticon"));

                        // A missing "type" becomes "", which matches neither branch. A "hail"
                        // entry must have an "extra" object and a "photo" entry must have a
                        // "photo" object, because getJSONObject throws when the object is absent
                        // and that abandons the page.
                        if (msg.getType().equals("hail")) {
                            JSONObject extraObj = itemObj.getJSONObject("extra");
                            msg.setExIcon(extraObj.optString("icon"));
                            msg.setExDesc(extraObj.optString("text"));
                        } else if (msg.getType().equals("photo")) {
                            JSONObject photoObj = itemObj.getJSONObject("photo");
                            msg.setPhotoId(photoObj.optLong("id"));
                            msg.setPhotoUrl(photoObj.optString("pic_url"));
                        }

                        JSONArray taglist = itemObj.optJSONArray("taglists");
                        List<ChatMsgData.ChatTag> tagList = new ArrayList<>();

                        // A missing or empty "taglists" leaves tagList empty, so setTags always
                        // receives a non-null list.
                        if (taglist != null && taglist.length() > 0) {
                            for (int j = 0; j < taglist.length(); j++) {
                                JSONObject obj = taglist.getJSONObject(j);
                                ChatMsgData.ChatTag tag = new ChatMsgData.ChatTag();

                                tag.setServerId(obj.optLong("id"));
                                tag.setSid(obj.optLong("sid"));
                                tag.setCid(obj.optLong("cid"));
                                tag.setPicX(obj.optDouble("pic_x"));
                                tag.setPicY(obj.optDouble("pic_y"));
                                tag.setSenderId(obj.optLong("sender"));
                                tag.setContent(obj.optString("content"));
                                tag.setIsRead((obj.optString("is_read").equals("yes")) ? 1 : 0);
                                tag.setCTime(obj.optInt("ctime"));
                                tag.setPicUri(obj.optString("pic_url"));

                                // Every tag must have "sender_info". Without it getJSONObject
                                // throws, which discards the whole page.
                                JSONObject senderObj1 = obj.getJSONObject("sender_info");
                                tag.setFriendName(senderObj1.optString("name"));
                                tag.setFriendUrl(senderObj1.optString("avatar"));
                                tag.setFriendVerified(senderObj1.optString("is_verified"));

                                tagList.add(tag);
                            }
                        }

                        msg.setTags(tagList);

                        list.add(msg);
                    }

                    // The callback runs only after every entry has parsed, so one bad entry means
                    // no messages are delivered at all.
                    listener.onSuccess(list, next, unReadCount, emoticon);
                }
            }
        } catch (Exception e) {
            // The failure is only printed, and the callback is not told.
            e.printStackTrace();

        }
    }

    @Override
    public void onError(Throwable error) {

    }
}
