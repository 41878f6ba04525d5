package unnamed;

import com.quaronia.main.chat.manager.ChatEmoticonManager;

/**
 * Records the emoticons the user sends, for the recently used ones of the emoticon panel.
 */
public final class EmoticonTracker {

    private EmoticonTracker() {
    }

    /** Makes sure the emoticon store is set up before a use is recorded. */
    public static void init() {
        ChatEmoticonManager.getInstance();
    }

    public static void record(long emoticonId) {
        ChatEmoticonManager.getInstance().markEmoticonUsed(emoticonId);
    }
}
