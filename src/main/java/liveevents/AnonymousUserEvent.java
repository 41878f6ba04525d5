package liveevents;

import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.view.data.LiveUser;

/**
 * Shows the info of an anonymous user of the live, opened from one of their comments.
 */
public class AnonymousUserEvent {
    private final LiveUser user;
    private final LiveComment comment;

    public AnonymousUserEvent(LiveUser user, LiveComment comment) {
        this.user = user;
        this.comment = comment;
    }

    public LiveUser getUser() {
        return user;
    }

    public LiveComment getComment() {
        return comment;
    }
}
