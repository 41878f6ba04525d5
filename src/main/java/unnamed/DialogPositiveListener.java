/*
 * Confirm handler of a friend-card dialog that serves either FriendFragmentV2 or the older
 * FriendFragment, depending on which constructor was used; the other reference stays null. onClick
 * resets that screen's page key to an empty string, then asks for cards again with its current
 * filter, true, 0 and the inverted markRead.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.fragments.FriendFragment;

/** Confirm of FriendFragmentV2's confirm dialog: the cards load again from the first page. */
public final class DialogPositiveListener implements View.OnClickListener {

    private final FriendFragmentV2 fragment;
    /**
     * Passed on negated, so markRead true sends false as the request's last argument.
     */
    private final boolean markRead;

    public DialogPositiveListener(FriendFragmentV2 fragment, boolean markRead) {
        this.fragment = fragment;
        this.markRead = markRead;
    }

    public DialogPositiveListener(FriendFragment fragment, boolean markRead) {
        this.fragment = null;
        this.markRead = markRead;
        this.friendFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // friendFragment is non-null only after the FriendFragment constructor, so in that case
        // this branch runs and returns.
        if (this.friendFragment != null) {
            FriendFragment.setPageCursor(this.friendFragment, "");
            FriendFragment.requestCards(this.friendFragment, FriendFragment.getFilter(this.friendFragment), true, 0, !this.markRead);
            return;
        }
        FriendFragmentV2.setNextKey(this.fragment, "");
        FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), true, 0, !this.markRead);
    }

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;
}
