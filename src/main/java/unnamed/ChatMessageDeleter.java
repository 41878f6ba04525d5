package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatMessageDeleteListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Deletes one chat of the current user with a friend on the server ("chat/delOne" with uid, cid
 * and friend_uid) for each subscriber; the listener completes or reports the error.
 */
public final class ChatMessageDeleter implements Observable.OnSubscribe<Object> {
    private final String uid;
    private final String cid;
    private final String friendUid;

    public ChatMessageDeleter(String uid, String cid, String friendUid) {
        this.uid = uid;
        this.cid = cid;
        this.friendUid = friendUid;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("cid", cid);
            data.put("friend_uid", friendUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/delOne", data, new ChatMessageDeleteListener(this, subscriber)).load();
    }
}
