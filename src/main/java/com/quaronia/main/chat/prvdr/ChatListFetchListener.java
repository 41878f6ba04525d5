/*
 * Loads one page of the chat list and delivers the outcome through tasks posted with
 * MainThreadPoster. onStream parses the body into a TypedResponsePojo<ChatListPojo> with
 * LoganSquare and rejects a reply without data. onComplete is annotated to run on a worker thread.
 * It converts each entry with ChatListData.fromPojo and then posts exactly one of the success,
 * error or fail tasks, and onError posts the network-error task. Every task is built with this
 * listener, whose callback field is public.
 */
package com.quaronia.main.chat.prvdr;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.pojo.ChatListPojo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatListErrorTask;
import unnamed.ChatListFailTask;
import unnamed.ChatListNetErrorTask;
import unnamed.ChatListSuccessTask;
import unnamed.MainThreadPoster;
import unnamed.NiceChatDataPrvdr;

public class ChatListFetchListener implements AsyncHttpTaskListener<TypedResponsePojo<ChatListPojo>> {
    final NiceChatDataPrvdr provider;

    public final NiceChatDataPrvdr.ChatListCallback listener;

    public ChatListFetchListener(NiceChatDataPrvdr provider, NiceChatDataPrvdr.ChatListCallback listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String requestUrl, @Nullable TypedResponsePojo<ChatListPojo> chatListPojo) {
        try {
            // The next key is read before the code is examined. A null pojo or null data therefore
            // throws here, whatever the code, and ends in ChatListFailTask.
            String nextKey = chatListPojo.data.next;
            List<ChatListData> chatList = new ArrayList<>();
            List<ChatListData> hiddenChatList = new ArrayList<>();
            switch (chatListPojo.code) {
                case 0:
                    // A missing or empty "lists" leaves chatList empty rather than null. For
                    // example, three entries and no additionLists give a chatList of size 3 and a
                    // hiddenChatList of size 0.
                    if (chatListPojo.data.lists != null && chatListPojo.data.lists.size() > 0) {
                        for (ChatListData.Pojo chat : chatListPojo.data.lists) {
                            chatList.add(ChatListData.fromPojo(chat));
                        }
                    }
                    // Entries from additionLists go into the separate hidden list that is handed
                    // to the success task.
                    if (chatListPojo.data.additionLists != null && chatListPojo.data.additionLists.size() > 0) {
                        for (ChatListData.Pojo chat : chatListPojo.data.additionLists) {
                            hiddenChatList.add(ChatListData.fromPojo(chat));
                        }
                    }

                    new StringBuilder("list ").append(chatList.size());

                    // Posting hands the result off the worker thread this method runs on, passing
                    // both lists and the next key.
                    MainThreadPoster.post(new ChatListSuccessTask(this, chatList, hiddenChatList, nextKey));
                    break;

                default:
                    // For any code other than 0, the whole pojo is passed to the error task so
                    // that it can read the code.
                    MainThreadPoster.post(new ChatListErrorTask(this, chatListPojo));
                    break;
            }
        } catch (Exception e) {
            // A conversion failure or a null dereference posts ChatListFailTask. A transport
            // failure instead posts ChatListNetErrorTask from onError.
            MainThreadPoster.post(new ChatListFailTask(this));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable error) {
        MainThreadPoster.post(new ChatListNetErrorTask(this));
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    @Override
    public TypedResponsePojo<ChatListPojo> onStream(String requestUrl, InputStream stream) throws Exception {
        // The anonymous ParameterizedType subclass keeps the nested generic type available at
        // runtime, so LoganSquare can build TypedResponsePojo<ChatListPojo>.
        TypedResponsePojo<ChatListPojo> chatListPojo = LoganSquare.parse(stream,
                new ParameterizedType<TypedResponsePojo<ChatListPojo>>() {
                });
        if (chatListPojo.data == null) {
            throw new Exception();
        }

        return chatListPojo;
    }
}
