package unnamed;

import com.quaronia.main.chat.data.ChatMsgData;

/**
 * The message a recall is about, which ChatMessageRecallListener emits once the server agrees. The
 * recall request itself names a server path nothing in the tree gives, so this class holds only the
 * message its listener reads.
 */
public final class ChatMessageRecaller {
    public final ChatMsgData.Msg message;

    public ChatMessageRecaller(ChatMsgData.Msg message) {
        this.message = message;
    }
}
