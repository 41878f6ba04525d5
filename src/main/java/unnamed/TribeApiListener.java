package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import org.json.JSONObject;

/**
 * The reply listener a tribe request's TribeCreateParams holds: told the server's JSON answer or the
 * error.
 */
public interface TribeApiListener extends AsyncHttpTaskListener<JSONObject> {
}
