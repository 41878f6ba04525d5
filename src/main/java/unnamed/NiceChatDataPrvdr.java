package unnamed;

import com.quaronia.main.chat.data.ChatListData;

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
     * The listener of the message-page and photo-page requests; those reply listeners parse the page
     * and hand nothing on, so nothing calls a method of it.
     */
    public interface MessagesCallback {
    }
}
