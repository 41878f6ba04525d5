package unnamed;

import com.quaronia.main.data.enumerable.FindFriendFilter;
import com.quaronia.main.fragments.FriendFragmentV2;

/**
 * The find-friends filter dialog's answer: a confirmed filter replaces the screen's and the cards
 * load again from the first page; either answer is reported.
 */
public final class FilterDialogCallbackImpl implements FriendFilterDialog.Callback {

    private final FriendFragmentV2 fragment;

    public FilterDialogCallbackImpl(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(FindFriendFilter filter) {
        FindFriendFilter old = FriendFragmentV2.getFilter(this.fragment);
        FriendFragmentV2.reportFilterChange(this.fragment, filter, old, false);
        FriendFragmentV2.setFilter(this.fragment, filter);
        FriendFragmentV2.setNextKey(this.fragment, "");
        FriendFragmentV2.loadFriendsViaFragment(this.fragment, filter, true, 0, false);
    }

    @Override
    public void onCancel(FindFriendFilter filter) {
        FindFriendFilter old = FriendFragmentV2.getFilter(this.fragment);
        FriendFragmentV2.reportFilterChange(this.fragment, old, old, true);
    }
}
