package unnamed;

import android.view.animation.Animation;

import com.quaronia.main.fragments.FriendFragmentV2;

/** End of the guide's tilt of the top card: the tilt is taken off and the card set straight. */
public final class AnimationEndListener implements Animation.AnimationListener {

    private final FriendFragmentV2 fragment;

    public AnimationEndListener(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        android.view.View card = FriendFragmentV2.getSelectedCard(this.fragment);
        if (card != null) {
            card.clearAnimation();
        }
        FriendFragmentV2.hideRecommendAnimation(this.fragment);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
