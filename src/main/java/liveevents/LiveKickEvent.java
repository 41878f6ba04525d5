package liveevents;

/**
 * The user was removed from this live.
 */
public class LiveKickEvent {
    public final long liveId;

    public LiveKickEvent(long liveId) {
        this.liveId = liveId;
    }
}
