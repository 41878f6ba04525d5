/*
 * Hides the fan menu's upButton once its fan-in finishes, undoing FeedMenuFanOutUpRightListener's
 * show; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * Runs with the FanInUpRight set: upButton is removed when it ends.
 */
public final class FeedMenuFanInUpRightListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuFanInUpRightListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation changes only what is drawn, so without GONE the button would remain and
        // still take taps.
        menu.upButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
