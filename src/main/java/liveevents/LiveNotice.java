package liveevents;

/**
 * Asks the live room to open the letter editor for a live: the ids are those
 * LiveEditLetterDialog.show takes (the live, the user writing and the anchor).
 */
public class LiveNotice {
    public final long liveId;
    public final long userId;
    public final long anchorId;

    public LiveNotice(long liveId, long userId, long anchorId) {
        this.liveId = liveId;
        this.userId = userId;
        this.anchorId = anchorId;
    }
}
