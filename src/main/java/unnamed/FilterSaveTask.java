package unnamed;

import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.fragments.FriendFragment;

/**
 * The older find-friends screen's filter choice (FriendFragment): a confirmed filter becomes the
 * screen's, is saved, and the cards load again from the first page; a cancelled one changes
 * nothing.
 */
public final class FilterSaveTask implements Runnable {

    private final FriendFragment fragment;
    private final boolean cancelled;
    private final FindFriendFilter filter;

    public FilterSaveTask(FriendFragment fragment, boolean cancelled, FindFriendFilter filter) {
        this.fragment = fragment;
        this.cancelled = cancelled;
        this.filter = filter;
    }

    @Override
    public void run() {
        if (this.cancelled || this.filter == null) {
            return;
        }
        FriendFragment.setFilter(this.fragment, this.filter);
        FindFriendFilter.saveToConfig(this.filter);
        FriendFragment.requestCards(this.fragment, this.filter, true, 0, false);
    }
}
