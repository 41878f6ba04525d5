package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A network load of a media file (who, in which session, whether it worked, how many bytes, what)
 * for the network log, sent through EventTracker.track.
 */
public class NetworkLogEvents {
    public static final String NAME = "network_load_log";

    public final long uid;
    public final String sessionId;
    public final boolean success;
    public final long size;
    public final String message;

    private NetworkLogEvents(long uid, String sessionId, boolean success, long size, String message) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.success = success;
        this.size = size;
        this.message = message;
    }

    public static NetworkLogEvents create(long uid, String sessionId, boolean success, long size, String message) {
        return new NetworkLogEvents(uid, sessionId, success, size, message);
    }

    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("seid", sessionId == null ? "" : sessionId);
        params.put("success", success ? "yes" : "no");
        params.put("size", String.valueOf(size));
        params.put("msg", message == null ? "" : message);
        return params;
    }
}
