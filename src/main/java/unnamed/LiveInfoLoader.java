package unnamed;

import android.text.TextUtils;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import java.util.List;

/**
 * Sends the SMS invitation to a live to the picked phone numbers: social/sendInviteSms with the
 * numbers as "ids" (as the register friends page sends its contacts) and the live's id.
 */
public class LiveInfoLoader {

    public interface Callback {
        void onInvitesSent();

        void onError(Throwable e);
    }

    public static void sendInvites(List<String> mobiles, long liveId, final Callback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("ids", TextUtils.join(",", mobiles));
            params.put("live_id", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("social/sendInviteSms", params, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                if (json != null && json.optInt("code", -1) == 0) {
                    callback.onInvitesSent();
                } else {
                    onError(new Exception("social/sendInviteSms: " + json));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        }).load();
    }
}
