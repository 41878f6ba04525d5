package unnamed;

import com.quaronia.utils.Log;

/**
 * The user's chats on the server side.
 */
public final class ChatManager {

    private static final String TAG = "ChatManager";

    private static final ChatManager INSTANCE = new ChatManager();

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    /** Leaves the group chat cid; a failure is logged. */
    public void quitChat(long cid) {
        ChatGroupApi.quitGroup(cid).subscribe(
                ignored -> Log.d(TAG, "quit chat " + cid),
                error -> Log.e(TAG, "quit chat " + cid + " failed: " + error));
    }
}
