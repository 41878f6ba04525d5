package unnamed;

import com.quaronia.main.data.enumerable.Friend;
import com.quaronia.main.fragments.FriendFragmentV2;

/** Reports each friend that comes on top of the find-friends stack ("Rec_Friends_Showed"). */
public final class CardAdapterCallbackImpl implements CardAdapterCallback {

    private final FriendFragmentV2 fragment;

    public CardAdapterCallbackImpl(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardShown(Friend friend) {
        FriendFragmentV2.reportRecShown(this.fragment, friend);
    }
}
