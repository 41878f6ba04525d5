package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;

/** Cancel of FriendFragmentV2's confirm dialog: the top card is set straight again. */
public final class DialogNegativeListener implements View.OnClickListener {

    private final FriendFragmentV2 fragment;

    public DialogNegativeListener(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FriendFragmentV2.hideRecommendAnimation(this.fragment);
    }
}
