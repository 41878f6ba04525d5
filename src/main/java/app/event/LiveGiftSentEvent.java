package app.event;

/**
 * Sticky: a gift was sent in a live; the live screen then reloads the live's state.
 */
public class LiveGiftSentEvent {
    public final long liveId;
    public final long uid;
    public final long giftId;

    public LiveGiftSentEvent(long liveId, long uid, long giftId) {
        this.liveId = liveId;
        this.uid = uid;
        this.giftId = giftId;
    }
}
