package player;

/**
 * What a live/replay player view reports about its media player. Listeners override the
 * callbacks they need.
 */
public interface MediaPlayerListener {

    default void onPrepared() {
    }

    default void onLoadingStart() {
    }

    default void onRenderingStart() {
    }

    default void onPlayStart() {
    }

    default void onPause() {
    }

    default void onFinish() {
    }

    default void onError(int errorCode, String errorMsg) {
    }
}
