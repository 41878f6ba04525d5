/*
 * Acts only when a tilt animation on FriendFragment's cards ends; start and repeat do nothing, and
 * the end clears the selected card's animation before resetting the top card.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.fragments.FriendFragment;

/** End of the older find-friends guide's tilt (FriendFragment): the card is set straight again. */
public final class RotateAnimationListener implements Animation.AnimationListener {

    private final FriendFragment fragment;

    public RotateAnimationListener(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View card = FriendFragment.getSelectedCard(this.fragment);
        // With no selected card the clear is skipped, but the top card is still reset.
        if (card != null) {
            card.clearAnimation();
        }
        FriendFragment.resetTopCard(this.fragment);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
