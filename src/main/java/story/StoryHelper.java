package story;

import com.quaronia.main.chat.data.ChatMsgData;

import org.json.JSONObject;

/**
 * Reads the story a chat message shares or answers: its id from the message extra, and whether
 * it has expired (a story lasts a day from the message time).
 */
public final class StoryHelper {

    private static final long STORY_LIFETIME_SECONDS = 24L * 60L * 60L;

    private StoryHelper() {
    }

    public static long getStoryId(ChatMsgData.Msg msg) {
        if (msg == null) {
            return 0L;
        }
        JSONObject extra = msg.getExtra();
        if (extra == null) {
            return 0L;
        }
        JSONObject display = extra.optJSONObject("display5");
        long id = extra.optLong("story_id");
        if (id == 0L && display != null) {
            id = display.optLong("id");
        }
        return id;
    }

    public static boolean isExpired(ChatMsgData.Msg msg) {
        if (msg == null) {
            return true;
        }
        long now = System.currentTimeMillis() / 1000L;
        return now - msg.getCTime() > STORY_LIFETIME_SECONDS;
    }
}
