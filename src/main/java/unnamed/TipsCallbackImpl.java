/*
 * Serves one of three find-friends screens, picked by the constructor used. That constructor sets
 * one screen field and leaves the others null. onTipClicked tests the fields in a fixed order.
 * Whichever screen it finds, it hides that screen's tips card if one exists, then asks the screen
 * for its friends or cards again.
 */
package unnamed;

import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.views.FindFriendTipsCardView;
import com.quaronia.main.fragments.LowVersionFriendFragment;
import com.quaronia.main.fragments.FriendFragment;

/** A tap on the find-friends tips card's button: the tip goes and the cards are loaded again. */
public final class TipsCallbackImpl implements FindFriendTipsCardView.OnTipsBtnClickListener {

    private final FriendFragmentV2 fragment;

    public TipsCallbackImpl(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    /**
     * fragment is final, so it must be given a value here; null makes onTipClicked take the
     * FriendFragment branch.
     */
    public TipsCallbackImpl(FriendFragment fragment) {
        this.fragment = null;
        this.friendFragment = fragment;
    }

    public TipsCallbackImpl(LowVersionFriendFragment fragment) {
        this.fragment = null;
        this.lowVersionFragment = fragment;
    }

    @Override
    public void onTipClicked(FindFriendTipsCardView.TipType tipType) {
        // Tested first, then friendFragment; each branch returns, so no more than one screen
        // reloads per tap.
        if (this.lowVersionFragment != null) {
            if (LowVersionFriendFragment.getTipsCardView(this.lowVersionFragment) != null) {
                LowVersionFriendFragment.getTipsCardView(this.lowVersionFragment).hide();
            }
            LowVersionFriendFragment.refreshFriends(this.lowVersionFragment, LowVersionFriendFragment.getFriendQuery(this.lowVersionFragment), true);
            return;
        }
        if (this.friendFragment != null) {
            if (FriendFragment.getTipsCard(this.friendFragment) != null) {
                FriendFragment.getTipsCard(this.friendFragment).hide();
            }
            FriendFragment.restoreControls(this.friendFragment, true);
            FriendFragment.requestCards(this.friendFragment, FriendFragment.getFilter(this.friendFragment), true, 0, false);
            return;
        }
        // Reached only when neither other field is set, which is the FriendFragmentV2 case.
        FindFriendTipsCardView tips = FriendFragmentV2.getTipsCardView(this.fragment);
        if (tips != null) {
            tips.hide();
        }
        FriendFragmentV2.reloadFriends(this.fragment, true);
        FriendFragmentV2.loadFriendsViaFragment(this.fragment, FriendFragmentV2.getFilter(this.fragment), true, 0, false);
    }

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;

    /** The low-version find-friends screen this serves instead (LowVersionFriendFragment). */
    private LowVersionFriendFragment lowVersionFragment;
}
