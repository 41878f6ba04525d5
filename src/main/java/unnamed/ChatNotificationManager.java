package unnamed;

import com.quaronia.main.chat.db.ChatListDao;

/**
 * Unread state of the chats on this device.
 */
public final class ChatNotificationManager {

    private static final ChatNotificationManager INSTANCE = new ChatNotificationManager();

    public static ChatNotificationManager getInstance() {
        return INSTANCE;
    }

    /** The chat's row in the chat list shows no unread messages any more. */
    public void clearUnread(long cid) {
        ChatListDao.getInstance().markChatRead(cid);
    }
}
