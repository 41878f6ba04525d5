/*
 * Runnable that refreshList posts to a worker thread. It reads the highest id in the local chat
 * table, using 0 if that read throws, and asks ChatDataProvider for the chat list with the
 * keyword. A new ChatListLoadCallback carries this loader, and through it the fragment, to the
 * result.
 */
package com.quaronia.main.chat.fragment;

import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.prvdr.ChatDataProvider;

class ChatListLoader implements Runnable {

    final NiceChatFragment fragment;
    final String keyword;

    @Override
    public void run() {
        long maxId = 0;
        try {
            maxId = ChatListDao.getInstance().getMaxId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatDataProvider.loadChatList(new ChatListLoadCallback(this), keyword, maxId);
    }

    ChatListLoader(NiceChatFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }
}
