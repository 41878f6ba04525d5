package unnamed;

import com.quaronia.main.chat.groupchat.NiceGroupChatActivity;

/**
 * A new last message (received or sent) scrolls the group chat to the end of the list.
 */
public final class ChatAdapterListener implements ChatAdapter.Listener {

    private final NiceGroupChatActivity activity;

    public ChatAdapterListener(NiceGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastMessageChanged(int count) {
        if (activity.listView != null) {
            activity.listView.setSelection(count - 1);
        }
    }
}
