package player;

/**
 * Playing position of a replay, in milliseconds.
 */
public interface ReplayListener {

    void onReplayProgress(long mills);
}
