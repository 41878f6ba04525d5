package app.timing;

/**
 * A frame-timing clock: current time, running state, comparison, millisecond conversion and
 * per-frame timestamps, with -1 sentinels.
 */
public interface FrameClock {
    long now();

    boolean isRunning();

    int compareTimes(long first, long second);

    long toMillis(long time);

    long timestampAt(int frameIndex);

    int INVALID_INDEX = -1;

    int INVALID_TIME = -1;
}
