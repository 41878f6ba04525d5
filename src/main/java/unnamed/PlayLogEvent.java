/*
 * Builds an immutable value. The constructor sets each field once, and toParams flattens the
 * fields into a string map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One step of a video's playback (prepare, start, error ...) for the play log, sent through
 * EventTracker.track.
 */
public class PlayLogEvent {
    public static final String NAME = "video_play_log";

    public enum Scene {
        STORY
    }

    public enum Action {
        PREPARE, START, ERROR
    }

    public final long uid;
    public final String url;
    public final Scene scene;
    public final Action action;
    public final String message;

    public PlayLogEvent(long uid, String url, Scene scene, Action action, String message) {
        this.uid = uid;
        this.url = url;
        this.scene = scene;
        this.action = action;
        this.message = message;
    }

    /**
     * A null url, scene, action or message becomes an empty string, so all five keys are always
     * present. Enum names are lowercased, so uid 42 with Action.START gives "42" and "start".
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("url", url == null ? "" : url);
        params.put("scene", scene == null ? "" : scene.name().toLowerCase());
        params.put("action", action == null ? "" : action.name().toLowerCase());
        params.put("msg", message == null ? "" : message);
        return params;
    }
}
