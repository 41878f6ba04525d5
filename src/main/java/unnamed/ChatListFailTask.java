package unnamed;

import com.quaronia.main.chat.prvdr.ChatListFetchListener;

/**
 * Tells the chat list listener's callback, on the main thread, that the chat list reply could not
 * be read.
 */
public final class ChatListFailTask implements Runnable {
    private final ChatListFetchListener listener;

    public ChatListFailTask(ChatListFetchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.listener != null) {
            listener.listener.onFailure();
        }
    }
}
