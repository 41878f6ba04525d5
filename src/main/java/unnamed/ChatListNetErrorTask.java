package unnamed;

import com.quaronia.main.chat.prvdr.ChatListFetchListener;

/**
 * Tells the chat list listener's callback, on the main thread, that the chat list request failed
 * on the network.
 */
public final class ChatListNetErrorTask implements Runnable {
    private final ChatListFetchListener listener;

    public ChatListNetErrorTask(ChatListFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.listener != null) {
            listener.listener.onFailure();
        }
    }
}
