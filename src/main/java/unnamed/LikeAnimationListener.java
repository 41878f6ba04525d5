package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.tribe.views.TribeFeedItemView;

/**
 * The praise icon's press animation on a tribe feed row: the icon is hidden once it has played.
 */
public final class LikeAnimationListener implements Animation.AnimationListener {

    private final TribeFeedItemView view;

    public LikeAnimationListener(TribeFeedItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.praiseTextView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
