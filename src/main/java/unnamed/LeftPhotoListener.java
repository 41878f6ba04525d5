package unnamed;

import android.view.View;

import com.quaronia.main.fragments.FriendFragment;

/** The older find-friends screen's left photo button (FriendFragment): the top card flies out to the left. */
public final class LeftPhotoListener implements View.OnClickListener {

    private final FriendFragment fragment;

    public LeftPhotoListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FriendFragment.getSelectedCard(this.fragment) != null) {
            FriendFragment.getSwipeView(this.fragment).swipeLeft();
        }
    }
}
