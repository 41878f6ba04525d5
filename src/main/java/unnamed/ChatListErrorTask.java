package unnamed;

import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.chat.pojo.ChatListPojo;
import com.quaronia.main.chat.prvdr.ChatListFetchListener;

/**
 * Tells the chat list listener's callback, on the main thread, that the server answered the chat
 * list with an error code.
 */
public final class ChatListErrorTask implements Runnable {
    private final ChatListFetchListener listener;

    public ChatListErrorTask(ChatListFetchListener listener, TypedResponsePojo<ChatListPojo> result) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.listener != null) {
            listener.listener.onFailure();
        }
    }
}
