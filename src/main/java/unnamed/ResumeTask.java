package unnamed;

import com.quaronia.main.fragments.FriendFragmentV2;

/**
 * FriendFragmentV2's work after a resume: with no cards yet (and no refresh running) the first
 * page is loaded.
 */
public final class ResumeTask implements Runnable {

    private final FriendFragmentV2 fragment;

    public ResumeTask(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!this.fragment.isAdded() || FriendFragmentV2.getAdapter(this.fragment) == null) {
            return;
        }
        if (FriendFragmentV2.getAdapter(this.fragment).getCount() == 0 && !FriendFragmentV2.isRefreshing(this.fragment)
                && !FriendFragmentV2.isEndOfList(this.fragment)) {
            FriendFragmentV2.setRefreshing(this.fragment, true);
            FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), true, 0, false);
        }
    }
}
