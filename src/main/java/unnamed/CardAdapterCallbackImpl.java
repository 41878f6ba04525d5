package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.fragments.FriendFragment;

/** Reports each friend that comes on top of the find-friends stack ("Rec_Friends_Showed"). */
public final class CardAdapterCallbackImpl implements CardAdapterCallback {

    private final FriendFragmentV2 fragment;

    public CardAdapterCallbackImpl(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    public CardAdapterCallbackImpl(FriendFragment fragment) {
        this.fragment = null;
        this.friendFragment = fragment;
    }

    @Override
    public void onCardShown(Friend friend) {
        if (this.friendFragment != null) {
            FriendFragment.onCardViewed(this.friendFragment, friend);
            return;
        }
        FriendFragmentV2.reportRecShown(this.fragment, friend);
    }

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;
}
