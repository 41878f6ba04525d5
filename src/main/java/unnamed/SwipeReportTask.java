package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragment;

/**
 * Sends a swipe of the older find-friends stack (FriendFragment) on: a like ("80029") likes the
 * card's show; a pass sends nothing.
 */
public final class SwipeReportTask implements Runnable {

    private final FriendFragment fragment;
    private final String eventCode;
    private final Friend friend;
    private final String action;

    public SwipeReportTask(FriendFragment fragment, String eventCode, Friend friend, String action) {
        this.fragment = fragment;
        this.eventCode = eventCode;
        this.friend = friend;
        this.action = action;
    }

    @Override
    public void run() {
        if ("80029".equals(this.eventCode) && this.friend != null && this.friend.show != null) {
            FriendFragment.sendSwipeAction(this.fragment, this.friend.show);
        }
    }
}
