/*
 * Makes the fan menu's leftButton visible as its fan-out begins, the reverse of
 * FeedMenuFanInLeftListener; end and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * Runs with the FanOutLeft set: leftButton shows as it starts.
 */
public final class FeedMenuFanOutLeftListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuFanOutLeftListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Done at the start rather than the end because a GONE view is not drawn, so the fan-out
        // would play unseen.
        menu.leftButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
