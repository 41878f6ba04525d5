package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;

/** Confirm of FriendFragmentV2's confirm dialog: the cards load again from the first page. */
public final class DialogPositiveListener implements View.OnClickListener {

    private final FriendFragmentV2 fragment;
    private final boolean markRead;

    public DialogPositiveListener(FriendFragmentV2 fragment, boolean markRead) {
        this.fragment = fragment;
        this.markRead = markRead;
    }

    @Override
    public void onClick(View v) {
        FriendFragmentV2.setNextKey(this.fragment, "");
        FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), true, 0, !this.markRead);
    }
}
