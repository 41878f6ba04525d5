package player;

/**
 * What a live player view reports to its screen: prepared, an error (code and message), the end
 * of the stream (with the packet loss flag), a retry and closing.
 */
public interface PlayerViewCallback {

    void onPrepared();

    void onError(int what, String msg);

    void onFinish(int packetLoss);

    default void onRetry() {
    }

    default void onClose() {
    }
}
