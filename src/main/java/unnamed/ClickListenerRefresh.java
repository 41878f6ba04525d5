/*
 * Restarts the find-friends card list with the fragment's current filter.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;

/** The find-friends refresh button: the cards load again from the first page. */
public final class ClickListenerRefresh implements View.OnClickListener {

    private final FriendFragmentV2 fragment;

    public ClickListenerRefresh(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The next key is emptied and the refreshing flag is set before the load starts, so the
        // load runs with both already in place.
        FriendFragmentV2.setNextKey(this.fragment, "");
        FriendFragmentV2.setRefreshing(this.fragment, true);
        FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), true, 0, false);
    }
}
