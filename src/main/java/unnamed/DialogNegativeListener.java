package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.fragments.FriendFragment;

/** Cancel of FriendFragmentV2's confirm dialog: the top card is set straight again. */
public final class DialogNegativeListener implements View.OnClickListener {

    private final FriendFragmentV2 fragment;

    public DialogNegativeListener(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    public DialogNegativeListener(FriendFragment fragment) {
        this.fragment = null;
        this.friendFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.friendFragment != null) {
            FriendFragment.resetTopCard(this.friendFragment);
            return;
        }
        FriendFragmentV2.hideRecommendAnimation(this.fragment);
    }

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;
}
