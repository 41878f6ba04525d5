/*
 * Decodes a ChatMarkReadReqV2 from the bytes and uses its cid_extend to mark that chat read in the
 * chat list and to mark every photo message in the chat's table as read. Any failure, including a
 * decode error, is printed and swallowed, so both stores may be left unchanged.
 */
package com.quaronia.main.socket.data;

import androidx.annotation.WorkerThread;

import com.quaronia.main.chat.db.ChatListDao;
import com.quaronia.main.chat.db.PhotoMsgDao;

import message.ChatMarkReadReqV2;

public class ChatUpdateHandler {

    @WorkerThread
    public static void handleChatUpdate(final byte[] bytes) {
        try {
            final long cid = ChatMarkReadReqV2.ADAPTER.decode(bytes).cid_extend;
            ChatListDao.getInstance().markChatRead(cid);
            // The photo-message table name is looked up from the chat id, so each chat has its own
            // table.
            String tableName = PhotoMsgDao.getInstance().getTableName(cid);
            PhotoMsgDao.getInstance().markAllAsRead(tableName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
