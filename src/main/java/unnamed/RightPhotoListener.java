package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragment;

/** The older find-friends screen's right photo button (FriendFragment): the top card flies out to the right. */
public final class RightPhotoListener implements View.OnClickListener {

    private final FriendFragment fragment;

    public RightPhotoListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FriendFragment.getSelectedCard(this.fragment) != null) {
            FriendFragment.getSwipeView(this.fragment).swipeRight();
        }
    }
}
