package unnamed;

import com.quaronia.main.chat.view.ChatMessageListView;

/**
 * Runs after the message list's data changed: keeps the newest (last) message in view.
 */
public final class MessageListDataChangedTask implements Runnable {

    private final ChatMessageListView listView;

    public MessageListDataChangedTask(ChatMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        int count = listView.getCount();
        if (count > 0) {
            listView.setSelection(count - 1);
        }
    }
}
