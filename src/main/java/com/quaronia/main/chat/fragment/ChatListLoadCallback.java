/*
 * Receives the result of the server chat list request started by ChatListLoader. On success it
 * posts SaveChatListTask to a worker thread with the full list and the message id. On error it
 * stops the fragment's refresh spinner and reloads the list from the database, unless the fragment
 * has lost its context or refresh layout.
 */
package com.quaronia.main.chat.fragment;

import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.utils.Worker;

import java.util.List;

class ChatListLoadCallback implements ChatDataProvider.ChatListCallback {

    final ChatListLoader loader;

    @Override
    public void onChatListError(String message) {
        if (loader.fragment.getContext() == null || loader.fragment.refreshLayout == null) {
            return;
        }
        loader.fragment.refreshLayout.setRefreshing(false);
        loader.fragment.reloadFromDb();
    }

    ChatListLoadCallback(ChatListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onChatListLoaded(List<ChatListData> allList, List<ChatListData> newList, String msgId) {
        Worker.postWorker(new SaveChatListTask(this, allList, msgId));
    }
}
