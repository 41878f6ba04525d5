/*
 * Parses a page of chat photos with LoganSquare. onStream goes through an anonymous
 * ParameterizedType so that the nested generic type survives at runtime, and it rejects a reply
 * whose data is null. onComplete copies the entries of data.lists into a local list when code is
 * 0. Any exception there is caught and printed. Replies are not cached.
 */
package com.quaronia.main.chat.prvdr;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.data.ChatPhotoData;
import com.quaronia.main.chat.pojo.ChatPhotoListPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.NiceChatDataPrvdr;

public class ChatPhotoListLoadListener implements AsyncHttpTaskListener<TypedResponsePojo<ChatPhotoListPojo>> {
    final NiceChatDataPrvdr provider;

    final ChatListData data;

    final NiceChatDataPrvdr.MessagesCallback listener;

    final String nextKey;

    /**
     * The constructor is package-private. It stores the provider, a chat-list entry, a messages
     * callback and a next key passed in by the caller.
     */
    ChatPhotoListLoadListener(NiceChatDataPrvdr provider, ChatListData data, NiceChatDataPrvdr.MessagesCallback listener, String nextKey) {
        this.provider = provider;
        this.data = data;
        this.listener = listener;
        this.nextKey = nextKey;
    }

    @Override
    public void onComplete(String requestUrl, @Nullable TypedResponsePojo<ChatPhotoListPojo> chatPhotoListPojo) {
        try {
            List<ChatPhotoData> chatPhotoList = new ArrayList<>();
            // The pojo parameter is nullable, and a null pojo throws here. The exception is caught
            // and printed instead of propagating.
            switch (chatPhotoListPojo.code) {
                case 0:
                    // The entries are already ChatPhotoData, so they are copied as they are with
                    // no conversion step. A null "lists" throws and is caught below.
                    for (ChatPhotoData chat : chatPhotoListPojo.data.lists) {
                        chatPhotoList.add(chat);
                    }

                    new StringBuilder("list ").append(chatPhotoListPojo.data.lists.size());
                    break;

                default:
                    String.valueOf(chatPhotoListPojo.code);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TypedResponsePojo<ChatPhotoListPojo> onStream(String requestUrl, InputStream stream) throws Exception {
        // A reply without data fails here, so it never reaches onComplete as a value.
        TypedResponsePojo<ChatPhotoListPojo> chatPhotoListPojo = LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<ChatPhotoListPojo>>() {
                });
        if (chatPhotoListPojo.data == null) {
            throw new Exception();
        }

        return chatPhotoListPojo;
    }
}
