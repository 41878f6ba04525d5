/*
 * Hides the float menu's close button when the menu's hide animation ends. Start and repeat are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The menu layout has faded out: the close button goes with it.
 */
public final class HideAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public HideAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the views around
        // it do not shift.
        menu.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
