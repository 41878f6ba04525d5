package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatMessageSendListener;
import com.quaronia.main.chat.data.ChatMsgData;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends a chat message to the server ("chat/msg" with the message's JSON) for each subscriber; the
 * listener emits {@link #message} once the server takes it.
 */
public final class ChatMessageSender implements Observable.OnSubscribe<Object> {
    public final ChatMsgData.Msg message;
    private final JSONObject body;

    public ChatMessageSender(ChatMsgData.Msg message, JSONObject body) {
        this.message = message;
        this.body = body;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data = new JSONObject(body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/msg", data, new ChatMessageSendListener(this, subscriber)).load();
    }
}
