package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragmentV2;

/** The find-friends like button: the top card flies out to the right (a like). */
public final class ClickListenerLike implements View.OnClickListener {

    private final FriendFragmentV2 fragment;

    public ClickListenerLike(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FriendFragmentV2.getSwipeView(this.fragment) != null) {
            FriendFragmentV2.getSwipeView(this.fragment).swipeRight();
        }
    }
}
