package unnamed;

import com.quaronia.main.chat.data.ChatEmoticonGroup;

/**
 * Gets one emoticon group's detail, or hears that a group was marked as the user's own, from the
 * older chat emoticon provider's replies.
 */
public interface EmoticonGroupCallback {
    void onGroupLoaded(ChatEmoticonGroup group);

    void onMarked();
}
