package liveevents;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.LiveComment;

/**
 * Shows the info of a user of the live, opened from one of their comments (or none).
 */
public class UserInfoEvent {
    private final User user;
    private final LiveComment comment;

    public UserInfoEvent(User user, LiveComment comment) {
        this.user = user;
        this.comment = comment;
    }

    public User getUser() {
        return user;
    }

    public LiveComment getComment() {
        return comment;
    }
}
