package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * The container has flipped closed. In the flipped layout the hide-down button comes back in its place.
 */
public final class FeedMenuCloseAnimListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuCloseAnimListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (FeedFloatButtonMenu.isFlipped(menu)) {
            menu.hideDownButton.startAnimation(FeedFloatButtonMenu.getFanOutUpSet(menu));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
