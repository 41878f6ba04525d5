package player;

/**
 * A seek of the replay ended at this position (ms).
 */
public interface SeekCompleteListener {

    void onSeekComplete(long mills);
}
