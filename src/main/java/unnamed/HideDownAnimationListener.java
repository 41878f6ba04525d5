/*
 * Listener for FloatButtonMenu's animation that acts only when the animation ends; its start and
 * repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The up button has slid down out of place: it is hidden.
 */
public final class HideDownAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public HideDownAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the button keeps taking its layout space while it is
        // unseen.
        menu.upButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
