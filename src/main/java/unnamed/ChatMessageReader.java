package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatMessageReadListener;
import com.quaronia.main.chat.data.ChatMsgData;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Marks a chat read up to a message on the server ("chat/markread" with its cid and mid) for each
 * subscriber; the listener emits {@link #message} once the server agrees.
 */
public final class ChatMessageReader implements Observable.OnSubscribe<Object> {
    public final ChatMsgData.Msg message;

    public ChatMessageReader(ChatMsgData.Msg message) {
        this.message = message;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("cid", String.valueOf(message.getCid()));
            data.put("mid", String.valueOf(message.getMsgId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/markread", data, new ChatMessageReadListener(this, subscriber)).load();
    }
}
