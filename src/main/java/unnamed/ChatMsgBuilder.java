package unnamed;

import com.quaronia.main.chat.data.ChatMsgData;
import com.quaronia.main.data.enumerable.Me;

import java.util.UUID;

/**
 * Builds a message the current user sends: sender, time (s) and a local id that finds it again until the server
 * gives it its mid.
 */
public final class ChatMsgBuilder {

    public final ChatMsgData.Msg msg = new ChatMsgData.Msg();

    public ChatMsgBuilder setChatType(int chatType) {
        msg.setChatType(chatType);
        return this;
    }

    public ChatMsgBuilder setThumbUrl(String url) {
        msg.setThumbnailUrl(url);
        return this;
    }

    public ChatMsgBuilder setImageUrl(String url) {
        msg.setPhotoUrl(url);
        return this;
    }

    public ChatMsgBuilder setType(String type) {
        msg.setType(type);
        return this;
    }

    public ChatMsgData.Msg build() {
        msg.setSenderId(Me.getCurrentUser().uid);
        msg.setCTime((int) (System.currentTimeMillis() / 1000L));
        if (msg.localId == null) {
            msg.localId = UUID.randomUUID().toString();
        }
        return msg;
    }
}
