/*
 * Routes a tap on a grid show by login state. A guest gets the login prompt through the fragment's
 * context. For a logged-in user, the show goes to the fragment's callback host.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.VisitorFragment;
import com.quaronia.main.login.activities.LoginWithVisitorActivity;

/**
 * Taps on VisitorFragment's grid: a guest is asked to log in, a logged-in user's host opens the
 * show.
 */
public class VisitorAdapterListener implements CardCallback {
    private final VisitorFragment fragment;

    public VisitorAdapterListener(VisitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardClick(Show show, int position) {
        if (VisitorFragment.isVisitor(fragment)) {
            // The context reference may be null or empty. Then, or when the context is not a
            // LoginWithVisitorActivity, no prompt shows.
            Object context = VisitorFragment.getContextRef(fragment) == null ? null
                    : VisitorFragment.getContextRef(fragment).get();
            if (context instanceof LoginWithVisitorActivity) {
                ((LoginWithVisitorActivity) context).showLoginPrompt(1);
            }
            // A guest's tap never reaches the host, even when no prompt was shown.
            return;
        }
        Object host = VisitorFragment.getCallbackRef(fragment) == null ? null
                : VisitorFragment.getCallbackRef(fragment).get();
        // Only a FriendHost receives the show; a null reference, an empty one or another type
        // drops the tap.
        if (host instanceof FriendHost) {
            ((FriendHost) host).onShowClick(show);
        }
    }
}
