package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatRelationListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches how the current user and a chat partner stand ("chat/relationship" with the partner's
 * uid) for each subscriber; the listener emits a ChatUserRelation or the error.
 */
public final class ChatRelationFetcher implements Observable.OnSubscribe<ChatUserRelation> {
    private final long uid;

    public ChatRelationFetcher(long uid) {
        this.uid = uid;
    }

    @Override
    public void call(Subscriber<? super ChatUserRelation> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/relationship", data, new ChatRelationListener(this, subscriber)).load();
    }
}
