/*
 * Handles the new-message broadcast for one chat. It loads messages newer than the highest id
 * stored for that chat, inserts them, rebuilds that chat's list entry from its newest stored
 * message, and tells the UI. Database work runs on worker threads, and each follow-up step or
 * broadcast is posted back to the main thread, so the steps run strictly one after another. If the
 * chat has no list entry yet, the whole chat list is reloaded instead. That reload goes page by
 * page through queryNewMessages: each page is saved, and the next is requested while the returned
 * cursor is non-empty. When paging ends, one chat-list refresh is broadcast. The nested tasks
 * share the context and chat id captured when they were created.
 */
package com.quaronia.main.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.data.ChatMsgData.Msg;
import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.db.PhotoMsgDao;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.socket.helper.SocketBroadcastSender;
import com.quaronia.utils.Worker;

import java.util.List;

import io.reactivex.functions.Consumer;

public class ReceivedNewMessageReceiver extends BroadcastReceiver {

    /**
     * 加载聊天列表回调
     */
    private static class ChatListListener implements ChatDataProvider.ChatListCallback {

        final ReceivedNewMessageReceiver receiver;

        final Context context;

        public ChatListListener(ReceivedNewMessageReceiver receiver, Context context) {
            this.receiver = receiver;
            this.context = context;
        }

        @Override
        public void onChatListLoaded(List<ChatListData> chatList, List<ChatListData> ignoreList, String cursor) {
            // The page is saved on a worker thread, so the database write never runs on the thread
            // that delivers this callback.
            Worker.postWorker(new SaveChatListTask(chatList, cursor));
        }

        @Override
        public void onChatListError(String errorMessage) {
        }

        /**
         * 保存聊天列表数据的任务
         */
        private class SaveChatListTask implements Runnable {

            final List<ChatListData> chatList;

            final String cursor;

            public SaveChatListTask(List<ChatListData> chatList, String cursor) {
                this.chatList = chatList;
                this.cursor = cursor;
            }

            @Override
            public void run() {
                // The next step is posted only after the save returns. A following page request
                // therefore runs after this page's rows are already in the table.
                ChatListDao.getInstance().saveAll(chatList);
                Worker.postMain(new ContinueReceiveTask());
            }

            /**
             * 若还有数据则继续获取，否则通知界面刷新聊天列表
             */
            private class ContinueReceiveTask implements Runnable {

                @Override
                public void run() {
                    // A non-empty cursor means the server has another page, so loading continues
                    // from it. An empty or null cursor ends the paging with exactly one refresh
                    // broadcast.
                    if (!TextUtils.isEmpty(cursor)) {
                        receiver.queryNewMessages(cursor, context);
                    } else {
                        SocketBroadcastSender.sendChatListRefresh(context);
                    }
                }
            }
        }
    }

    /**
     * 加载未读信息
     */
    private class LoadUnreadMessagesTask implements Runnable {

        final long chatId;

        final Context context;

        public LoadUnreadMessagesTask(long chatId, Context context) {
            this.chatId = chatId;
            this.context = context;
        }

        @Override
        public void run() {
            try {
                // The highest message id already stored in this chat's table is sent along with
                // the chat id, so the load can ask for messages past what is stored.
                long tid = PhotoMsgDao.getInstance().getMaxId(
                        PhotoMsgDao.getInstance().getTableName(chatId));
                ChatDataProvider.loadMessages(
                        1,
                        chatId,
                        tid
                ).subscribe(new OnMessagesLoadedCallback());
            } catch (Exception e) {
                // If the table lookup or the subscribe setup throws, the chain stops here. Nothing
                // is saved or broadcast.
                e.printStackTrace();
            }
        }

        /**
         * 未读信息加载回调
         */
        private class OnMessagesLoadedCallback implements Consumer<List<Msg>> {

            @Override
            public void accept(List<Msg> messages) {
                // The insert goes to a worker thread, whatever thread loadMessages emits on.
                Worker.postWorker(new SaveMessagesTask(messages));
            }

            /**
             * 保存未读信息并更新对应的聊天列表项
             */
            private class SaveMessagesTask implements Runnable {

                final List<Msg> messages;

                public SaveMessagesTask(List<Msg> messages) {
                    this.messages = messages;
                }

                @Override
                public void run() {
                    // The order matters: rows are inserted first, then updateChatList reads the
                    // newest stored message (which must include these rows), and only then is the
                    // UI notified.
                    PhotoMsgDao.getInstance().batchInsert(
                            messages,
                            PhotoMsgDao.getInstance().getTableName(chatId));
                    updateChatList(chatId, context);
                    Worker.postMain(new NotifyChatUpdatedTask());
                }

                /**
                 * 通知界面收到新消息
                 */
                private class NotifyChatUpdatedTask implements Runnable {

                    @Override
                    public void run() {
                        SocketBroadcastSender.sendChatNewMessage(context);
                    }
                }
            }
        }
    }

    /**
     * createTime stays 0 when getMaxId throws, and the chat-list load still goes ahead with that
     * value.
     */
    final void queryNewMessages(String cursor, Context context) {
        long createTime = 0;
        try {
            createTime = ChatListDao.getInstance().getMaxId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ChatDataProvider.loadChatList(new ChatListListener(this, context), cursor, createTime);
    }

    @WorkerThread
    final void updateChatList(long chatId, Context context) {
        // This runs on a worker thread because it reads and writes the database. The list entry is
        // rebuilt from the newest stored message, not from the broadcast.
        Msg msg = PhotoMsgDao.getInstance().getLatestMessage(
                PhotoMsgDao.getInstance().getTableName(chatId));

        ChatListData chatListData = new ChatListData(msg);
        // For a chat already listed, the entry built from the message takes the stored entry's
        // chat type, name, avatar and medal list before it is saved.
        if (ChatListDao.getInstance().hasChat(chatListData.getCid())) {
            ChatListData dbChatList = ChatListDao.getInstance().getByChatId(chatId);
            chatListData.setChatType(dbChatList.getChatType());
            chatListData.setName(dbChatList.getName());
            chatListData.setAvatar(dbChatList.getAvatar());
            chatListData.setArtMedalList(dbChatList.getArtMedalList());

            ChatListDao.getInstance().saveChat(chatListData);

            Worker.postMain(() -> notifyChatRefresh(context));
        } else {
            // An unknown chat cannot be patched in place, so the full list is fetched from its
            // first page (empty cursor).
            queryNewMessages("", context);
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // 将新消息存储到数据库，并更新对应的聊天列表项内容
            String action = intent.getAction();
            // Switching on a null action throws, and the catch below handles it. Any action other
            // than the one case is ignored.
            switch (action) {
                case "com.quaronia.main.received.new.message.action":
                    // A missing extra gives 0. Zero and negative ids never start a load.
                    long chatId = intent.getLongExtra("nice_push_received_message_cid", 0L);
                    if (chatId > 0) {
                        onNewMessage(context, chatId);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void notifyChatRefresh(Context context) {
        SocketBroadcastSender.sendChatListUpdate(context, "receive_new_msg");
    }

    private void onNewMessage(Context context, long chatId) {
        // onReceive runs on the main thread, so the network and database work is handed to a
        // worker.
        Worker.postWorker(new LoadUnreadMessagesTask(chatId, context));
    }
}
