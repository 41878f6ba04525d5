package unnamed;

/**
 * A comment written in a comment input on a live page, for the live page to send.
 */
public final class SendLiveCommentEvent {

    public final String comment;

    public SendLiveCommentEvent(String comment) {
        this.comment = comment;
    }
}
