package unnamed;

import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.prvdr.ChatListFetchListener;

import java.util.List;

/**
 * Tells the chat list listener's callback, on the main thread, a page of the chat list, with its
 * hidden chats and the key of the next page.
 */
public final class ChatListSuccessTask implements Runnable {
    private final ChatListFetchListener listener;
    private final List<ChatListData> chatList;
    private final List<ChatListData> hiddenChatList;
    private final String nextKey;

    public ChatListSuccessTask(ChatListFetchListener listener, List<ChatListData> chatList,
                               List<ChatListData> hiddenChatList, String nextKey) {
        this.listener = listener;
        this.chatList = chatList;
        this.hiddenChatList = hiddenChatList;
        this.nextKey = nextKey;
    }

    @Override
    public void run() {
        if (listener.listener != null) {
            listener.listener.onSuccess(chatList, hiddenChatList, nextKey);
        }
    }
}
