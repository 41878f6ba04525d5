/*
 * Holds a fragment and a user, and on click passes the user to the fragment's activity's
 * onUserClick when that activity implements FeedActionListener.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.fragments.TribeFeedFragment;

/**
 * A member's avatar in TribeFeedFragment's header: the host screen opens the member's profile.
 */
public final class TribeMemberClickListener implements View.OnClickListener {

    private final TribeFeedFragment fragment;
    private final User user;

    public TribeMemberClickListener(TribeFeedFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, and instanceof is false for null,
        // so a late click does nothing.
        if (fragment.getActivity() instanceof FeedActionListener) {
            ((FeedActionListener) fragment.getActivity()).onUserClick(user);
        }
    }
}
