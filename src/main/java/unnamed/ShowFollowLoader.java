/*
 * load() sends one uncached request for the current user's following list with an empty nextkey,
 * and passes the answer's "data" object to the listener. The context is held only weakly and
 * serves as a liveness check: once it is collected, answers are dropped.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Me;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the first page of the users the signed-in user follows ("social/followinguser") when a
 * list of users opens; the answer goes to the listener, when one is given.
 */
public class ShowFollowLoader {

    public interface Listener {
        void onLoaded(JSONObject data);
    }

    private final WeakReference<Context> contextRef;
    private final Listener listener;

    public ShowFollowLoader(Context context, Listener listener) {
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    public void load() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(Me.getCurrentUser().uid));
        params.put("nextkey", "");
        ApiTaskFactory.get("social/followinguser", params, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                // The listener is called only when one is set, the context is still alive, the
                // JSON is non-null and its "code" is 0. A missing code counts as -1 and is
                // dropped. The data passed on may be null when the answer lacks it.
                if (listener != null && contextRef.get() != null && json != null && json.optInt("code", -1) == 0) {
                    listener.onLoaded(json.optJSONObject("data"));
                }
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        }).load();
    }
}
