/*
 * Parses a chat-list page the same way ChatListFetchListener does, but calls the ChatListCallback
 * directly on the thread that delivers onComplete and reads only "lists". A zero code gives
 * onSuccess with the converted entries and the next key. A nonzero code, a conversion error or a
 * transport error all give onFailure() with no detail.
 */
package com.quaronia.main.chat.prvdr;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.pojo.ChatListPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.NiceChatDataPrvdr;

public class ChatListLoadListener implements AsyncHttpTaskListener<TypedResponsePojo<ChatListPojo>> {
    final NiceChatDataPrvdr provider;

    final NiceChatDataPrvdr.ChatListCallback listener;

    /**
     * The constructor is package-private, so only code in this package can create the listener.
     */
    ChatListLoadListener(NiceChatDataPrvdr provider, NiceChatDataPrvdr.ChatListCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onComplete(String requestUrl, @Nullable TypedResponsePojo<ChatListPojo> chatListPojo) {
        try {
            List<ChatListData> chatList = new ArrayList<>();
            // A null pojo throws on this line, and the catch turns that into onFailure.
            switch (chatListPojo.code) {
                case 0:
                    // "lists" is not checked for null. A null list throws and ends in onFailure,
                    // while an empty list still gives onSuccess with an empty list.
                    for (ChatListData.Pojo chat : chatListPojo.data.lists) {
                        chatList.add(ChatListData.fromPojo(chat));
                    }

                    new StringBuilder("list ").append(chatListPojo.data.lists.size());
                    // The callback receives the converted entries and the next key exactly as the
                    // reply gave it.
                    listener.onSuccess(chatList, chatListPojo.data.next);
                    break;

                default:
                    String.valueOf(chatListPojo.code);
                    listener.onFailure();
                    break;
            }
        } catch (Exception e) {
            listener.onFailure();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
        listener.onFailure();
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TypedResponsePojo<ChatListPojo> onStream(String requestUrl, InputStream stream) throws Exception {
        // This onStream matches the fetch listener's: it parses through an anonymous
        // ParameterizedType and throws when data is null.
        TypedResponsePojo<ChatListPojo> chatListPojo = LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<ChatListPojo>>() {
                });
        if (chatListPojo.data == null) {
            throw new Exception();
        }

        return chatListPojo;
    }
}
