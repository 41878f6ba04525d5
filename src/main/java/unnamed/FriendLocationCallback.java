package unnamed;

import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.fragments.FriendFragment;
import com.quaronia.main.utils.location.LocationHelper;

/**
 * The place for the older find-friends screen's nearby tab (FriendFragment): once it is known,
 * the nearby cards load again from the first page.
 */
public final class FriendLocationCallback implements LocationHelper.LocationCallback {

    private final FriendFragment fragment;

    public FriendLocationCallback(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocation(double lon, double lat) {
        FindFriendFilter filter = FriendFragment.getFilter(this.fragment);
        if (this.fragment.isAdded() && filter != null && filter.range == FindFriendFilter.Range.Near) {
            FriendFragment.requestCards(this.fragment, filter, true, 0, false);
        }
    }
}
