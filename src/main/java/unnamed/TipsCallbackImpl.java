package unnamed;

import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.views.FindFriendTipsCardView;

/** A tap on the find-friends tips card's button: the tip goes and the cards are loaded again. */
public final class TipsCallbackImpl implements FindFriendTipsCardView.OnTipsBtnClickListener {

    private final FriendFragmentV2 fragment;

    public TipsCallbackImpl(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipClicked(FindFriendTipsCardView.TipType tipType) {
        FindFriendTipsCardView tips = FriendFragmentV2.getTipsCardView(this.fragment);
        if (tips != null) {
            tips.hide();
        }
        FriendFragmentV2.reloadFriends(this.fragment, true);
        FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), true, 0, false);
    }
}
