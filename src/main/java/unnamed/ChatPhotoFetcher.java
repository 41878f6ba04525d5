package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.chat.prvdr.ChatPhotoFetchListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches a page of the photos sent in a chat ("chat/newphoto" with cid, uid, mid and nextkey) for
 * each subscriber; ChatPhotoResultTask emits the page or the error on the main thread.
 */
public final class ChatPhotoFetcher implements Observable.OnSubscribe<Object> {
    private final long cid;
    private final long uid;
    private final long mid;
    private final String nextKey;

    public ChatPhotoFetcher(long cid, long uid, long mid, String nextKey) {
        this.cid = cid;
        this.uid = uid;
        this.mid = mid;
        this.nextKey = nextKey;
    }

    @Override
    public void call(Subscriber<? super Object> subscriber) {
        JSONObject data = new JSONObject();
        try {
            data.put("mid", mid);
            if (cid > 0) {
                data.put("cid", cid);
            }
            data.put("uid", uid);
            data.put("nextkey", nextKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("chat/newphoto", data, new ChatPhotoFetchListener(this, subscriber)).load();
    }
}
