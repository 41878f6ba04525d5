/*
 * Pairs a LiveComment with a User; both are set only in the constructor, have no setters, and may
 * be null since nothing checks them.
 */
package app.event;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.LiveComment;

public class CommentUserPair {

    private LiveComment comment;

    private User user;

    public CommentUserPair(LiveComment comment, User user) {
        this.comment = comment;
        this.user = user;
    }

    public LiveComment getComment() {
        return comment;
    }

    public User getUser() {
        return user;
    }
}
