package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatGroupDeleteListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Takes the current user out of a group chat on the server ("chat/quitgroup" with its cid) for
 * each subscriber; the listener completes or reports the error.
 */
public final class ChatGroupDeleter implements Observable.OnSubscribe<Object> {

    private final long cid;

    public ChatGroupDeleter(long cid) {
        this.cid = cid;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/quitgroup", data, new ChatGroupDeleteListener(this, subscriber)).load();
    }
}
