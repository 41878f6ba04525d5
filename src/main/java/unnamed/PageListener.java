package unnamed;

import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.fragments.LowVersionFriendFragment;
import com.quaronia.main.utils.location.LocationHelper;

/**
 * The place for the low-version find-friends screen's nearby tab (LowVersionFriendFragment): once
 * it is known, the nearby friends load again.
 */
public final class PageListener implements LocationHelper.Callback {

    private final LowVersionFriendFragment fragment;

    public PageListener(LowVersionFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(LocationHelper.LocationResult result) {
        FindFriendFilter filter = LowVersionFriendFragment.getFriendQuery(this.fragment);
        if (result != null && filter != null && filter.range == FindFriendFilter.Range.Near) {
            LowVersionFriendFragment.loadFriendsInBackground(this.fragment, filter, true);
        }
    }
}
