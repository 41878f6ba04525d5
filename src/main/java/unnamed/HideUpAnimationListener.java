/*
 * Listener for FloatButtonMenu's animation whose only work happens when the animation ends; the
 * start and repeat callbacks are empty.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The down button has slid up out of place: it is hidden.
 */
public final class HideUpAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public HideUpAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE, not GONE, so the down button still takes up its layout space while it is
        // hidden.
        menu.downButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
