/*
 * Worker step that writes the server's chat list through ChatListDao. It then posts
 * RefreshChatListTask to the main thread, so the redraw happens only after the save finishes.
 */
package com.quaronia.main.chat.fragment;

import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.utils.Worker;

import java.util.List;

class SaveChatListTask implements Runnable {

    final ChatListLoadCallback callback;
    final List chats;
    final String keyword;

    @Override
    public void run() {
        ChatListDao.getInstance().saveAll(chats);
        Worker.postMain(new RefreshChatListTask(this));
    }

    SaveChatListTask(ChatListLoadCallback callback, List chats, String keyword) {
        this.callback = callback;
        this.chats = chats;
        this.keyword = keyword;

    }
}
