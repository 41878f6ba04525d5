package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatBlockSetListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Blocks chat messages from a user on the server ("chat/block" with the uid) for each subscriber;
 * the listener completes or reports the error.
 */
public final class ChatBlockSetter implements Observable.OnSubscribe<Object> {
    private final long uid;

    public ChatBlockSetter(long uid) {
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
        ApiTaskFactory.get("chat/block", data, new ChatBlockSetListener(this, subscriber)).load();
    }
}
