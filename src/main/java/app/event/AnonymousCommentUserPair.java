/*
 * Pairs an AnonymousLiveComment with a LiveUser; both are set only in the constructor and have no
 * setters.
 */
package app.event;

import com.quaronia.main.live.data.AnonymousLiveComment;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.view.data.LiveUser;

public class AnonymousCommentUserPair {

    private AnonymousLiveComment comment;

    private LiveUser user;

    public AnonymousCommentUserPair(AnonymousLiveComment comment, LiveUser user) {
        this.comment = comment;
        this.user = user;
    }

    /**
     * Returned as LiveComment, so callers need a cast to reach AnonymousLiveComment members.
     */
    public LiveComment getComment() {
        return comment;
    }

    public LiveUser getUser() {
        return user;
    }
}
