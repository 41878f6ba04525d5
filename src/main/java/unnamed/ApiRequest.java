package unnamed;

import org.json.JSONObject;

/**
 * A request's listener slot: the screen that made the request is told its answer or its error.
 */
public class ApiRequest {

    public interface Listener {
        void onResult(JSONObject result);

        void onError(Throwable error);
    }

    public Listener listener;
}
