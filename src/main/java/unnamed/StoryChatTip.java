package unnamed;

import android.content.Context;

/**
 * Counts the replies the user has sent from the story viewer (kept in preferences), so tips about
 * story chat can stop once the user knows it.
 */
public final class StoryChatTip {
    private static final String KEY = "key_story_chat_sent_count";

    private StoryChatTip() {
    }

    public static void onChatSent(Context context) {
        PreferenceUtils.putInt(KEY, PreferenceUtils.getInt(KEY, 0) + 1);
    }
}
