package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;

/** The find-friends dislike button: the top card flies out to the left (a pass). */
public final class ClickListenerDislike implements View.OnClickListener {

    private final FriendFragmentV2 fragment;

    public ClickListenerDislike(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FriendFragmentV2.getSwipeView(this.fragment) != null) {
            FriendFragmentV2.getSwipeView(this.fragment).swipeLeft();
        }
    }
}
