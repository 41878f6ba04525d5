package unnamed;

/**
 * Told how a tribe comment request went (CommentSendCallback, CommentDeleteCallback): the
 * screen has already shown the change, so only the server's answer arrives here.
 */
public interface CommentListener {

    /** The comment was stored under the given server id. */
    default void onCommentSent(long commentId) {
    }

    default void onCommentSendFailed(Throwable error) {
    }

    default void onCommentDeleted() {
    }

    default void onCommentDeleteFailed(Throwable error) {
    }
}
