/*
 * Hides the fan menu's leftButton once its fan-in finishes, undoing FeedMenuFanOutLeftListener's
 * show; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * Runs with the FanInLeft set: leftButton is removed when it ends.
 */
public final class FeedMenuFanInLeftListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuFanInLeftListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation changes only what is drawn, so without GONE the button would remain and
        // still take taps.
        menu.leftButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
