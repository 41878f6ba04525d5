package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatBlockUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Lifts a chat block on a user on the server ("chat/unblock" with the uid) for each subscriber;
 * the listener completes or reports the error.
 */
public final class ChatBlockUpdater implements Observable.OnSubscribe<Object> {
    private final long uid;

    public ChatBlockUpdater(long uid) {
        this.uid = uid;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", String.valueOf(uid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/unblock", data, new ChatBlockUpdateListener(this, subscriber)).load();
    }
}
