package unnamed;

/**
 * Stand-in for the video camera engine's preloader, which warms its GL filters and encoder up ahead
 * of a recording: there is nothing to warm up.
 */
public final class CameraPreloader {

    private CameraPreloader() {
    }

    public static void preload() {
    }
    /**
     * The FM views' taps on the tuner and microphone (logClick), the audio effect chosen
     * (trackAudioType) and the headset switch (trackEvent) go to the app's event log under the
     * live room's "liveroom_operate_tapped", as the live tool panel logs its taps.
     */
    public static void logClick(android.content.Context context, String function) {
        track(context, "liveroom_operate_tapped", "function_tapped", function);
    }

    public static void trackAudioType(android.content.Context context, String type) {
        track(context, "liveroom_operate_tapped", "audio_type", type);
    }

    public static void trackEvent(android.content.Context context, String function) {
        track(context, "liveroom_operate_tapped", "function_tapped", function);
    }

    private static void track(android.content.Context context, String event, String key, String value) {
        if (context == null) {
            return;
        }
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put(key, value);
        params.put("role", "anchor");
        com.quaronia.common.analytics.NiceLogAgent.onActionDelayEventByWorker(context, event, params);
    }
}
