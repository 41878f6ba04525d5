package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragment;

/** The older find-friends screen's refresh button (FriendFragment): the cards load again from the first page. */
public final class RefreshClickListener implements View.OnClickListener {

    private FriendFragment friendFragment;

    public RefreshClickListener(FriendFragment fragment) {
        this.friendFragment = fragment;
    }

    /** The low-version find-friends screen's refresh button: its friends load again. */
    public RefreshClickListener(com.quaronia.main.fragments.LowVersionFriendFragment fragment) {
        this.lowVersionFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.lowVersionFragment != null) {
            if (!this.lowVersionFragment.requesting) {
                com.quaronia.main.fragments.LowVersionFriendFragment.refreshFriends(this.lowVersionFragment, com.quaronia.main.fragments.LowVersionFriendFragment.getFriendQuery(this.lowVersionFragment), true);
            }
            return;
        }
        if (this.friendFragment != null && !this.friendFragment.loadingCards) {
            FriendFragment.restoreControls(this.friendFragment, true);
            FriendFragment.requestCards(this.friendFragment, FriendFragment.getFilter(this.friendFragment), true, 0, false);
        }
    }

    /** The low-version find-friends screen this serves instead (LowVersionFriendFragment). */
    private com.quaronia.main.fragments.LowVersionFriendFragment lowVersionFragment;
}
