package unnamed;

import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.fragments.LowVersionFriendFragment;

/**
 * A load of the low-version find-friends screen (LowVersionFriendFragment) asked for off the main
 * thread (a place found): the friends are fetched again from the main thread.
 */
public final class BackgroundFriendsTask implements Runnable {

    private final LowVersionFriendFragment fragment;
    private final boolean refresh;
    private final FindFriendFilter filter;

    public BackgroundFriendsTask(LowVersionFriendFragment fragment, boolean refresh, FindFriendFilter filter) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.filter = filter;
    }

    @Override
    public void run() {
        HandlerUtils.runOnMain(() -> {
            if (this.fragment.isAdded()) {
                LowVersionFriendFragment.refreshFriends(this.fragment, this.filter, this.refresh);
            }
        });
    }
}
