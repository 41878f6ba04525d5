/*
 * Hides the fan menu's fanLeftUpButton once its fan-in finishes, undoing
 * FeedMenuFanOutDiagRightListener's show; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * Runs with the FanInDiagRight set: fanLeftUpButton is removed when it ends.
 */
public final class FeedMenuFanInDiagRightListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuFanInDiagRightListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation moves only the drawing, so without GONE the button would stay in place
        // and still take taps.
        menu.fanLeftUpButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
