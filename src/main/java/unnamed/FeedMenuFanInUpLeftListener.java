/*
 * Hides the fan menu's downButton once its fan-in finishes, undoing FeedMenuFanOutUpLeftListener's
 * show; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FeedFloatButtonMenu;

/**
 * Runs with the FanInUpLeft set: downButton is removed when it ends.
 */
public final class FeedMenuFanInUpLeftListener implements Animation.AnimationListener {

    private final FeedFloatButtonMenu menu;

    public FeedMenuFanInUpLeftListener(FeedFloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation changes only what is drawn, so without GONE the button would remain and
        // still take taps.
        menu.downButton.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
