package unnamed;

import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.data.ChatMsgData;

import org.json.JSONObject;

import java.util.List;

/**
 * The older chat data provider as its reply listeners (com.quaronia.main.chat.prvdr's
 * ChatListFetchListener, ChatListLoadListener, ChatSendListener, ChatMsgFetchListener,
 * ChatMsgListListener, ChatMsgTextListener, ChatPhotoListLoadListener) use it: the callbacks they
 * report to.
 */
public class NiceChatDataPrvdr {

    /** Gets a page of the chat list, with the hidden chats where the reply has them. */
    public interface ChatListCallback {
        void onSuccess(List<ChatListData> chats, String nextKey);

        void onSuccess(List<ChatListData> chats, List<ChatListData> hiddenChats, String nextKey);

        void onFailure();
    }

    /** Hears whether a sent message was taken (its cid and mid) or refused (the server's code). */
    public interface ChatSendCallback {
        void onSuccess(long cid, long mid, JSONObject data);

        void onFailure(int code, JSONObject result);
    }

    /**
     * The listener of the message-page and photo-page requests: gets a page of messages with the
     * key of the next page, and from the message fetch also the unread count and unread text. The
     * message-text and photo-page reply listeners parse their page and hand it nothing.
     */
    public interface MessagesCallback {
        void onSuccess(List<ChatMsgData.Msg> messages, String nextKey);

        void onSuccess(List<ChatMsgData.Msg> messages, String nextKey, int unreadCount, String unreadText);
    }
}
