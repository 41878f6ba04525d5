package unnamed;

/**
 * Limits and setting keys of the video recorder and clip editor. Clip lengths are in seconds and
 * match the picker's 3 to 300 second range; the record limits are read from settings in
 * milliseconds, 30 s when unset.
 */
public final class EditConstants {

    private EditConstants() {
    }

    /** Longest clip the clip editor keeps, in seconds. */
    public static final float MAX_DURATION_SEC = 300f;
    /** Shortest clip the clip editor keeps, in seconds. */
    public static final float MIN_DURATION_SEC = 3f;

    /** Clip editor fragment limits when no argument is given, in seconds. */
    public static final float DEFAULT_MAX_DURATION_SECONDS = MAX_DURATION_SEC;
    public static final float DEFAULT_MIN_DURATION_SECONDS = MIN_DURATION_SEC;

    /** Setting holding the longest recording, in milliseconds. */
    public static final String KEY_MAX_RECORD_DURATION = "key_max_record_duration";
    /** Setting holding the longest video of the older recorder, in milliseconds. */
    public static final String VIDEO_MAX_DURATION_KEY = "video_max_duration";
}
