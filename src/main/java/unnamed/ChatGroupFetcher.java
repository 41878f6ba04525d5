package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.main.chat.prvdr.ChatGroupFetchListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches one group chat's data ("chat/groupinfo" with its cid) for each subscriber; the listener
 * emits the ChatGroup or the error.
 */
public final class ChatGroupFetcher implements Observable.OnSubscribe<ChatGroup> {

    private final long cid;

    public ChatGroupFetcher(long cid) {
        this.cid = cid;
    }

    @Override
    public void call(Subscriber<? super ChatGroup> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/groupinfo", data, new ChatGroupFetchListener(this, subscriber)).load();
    }
}
