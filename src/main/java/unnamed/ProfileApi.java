package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits of a tribe (club) profile. updateField sets one field of the club ("name",
 * "description" ...) through "club/updateClub" {cid, field name: value}.
 */
public class ProfileApi {

    /** Outcome of an edit. */
    public interface Callback {
        void onSuccess();

        void onError(Throwable error);
    }

    public void updateField(long tribeId, String field, String value, Callback callback) {
        JSONObject data = new JSONObject();
        try {
            data.put("cid", tribeId);
            data.put(field, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("club/updateClub", data, new ResultListener(callback)).load();
    }

    /** Code 0 is success; any other code or a failed request is an error. */
    private static final class ResultListener extends AsyncHttpTaskJSONListener {
        private final Callback callback;

        ResultListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(String url, JSONObject json) {
            int code = json == null ? -1 : json.optInt("code", -1);
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(new Exception(String.valueOf(code)));
            }
        }

        @Override
        public void onError(Throwable error) {
            callback.onError(error);
        }
    }
}
