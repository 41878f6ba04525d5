/*
 * Listener for FloatButtonMenu's animation that changes the menu only at the animation's end; the
 * start and repeat callbacks are left empty.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The alternative down button has slid out of place: it is hidden.
 */
public final class HideLeftAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public HideLeftAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the alternative down button's layout space, unlike GONE, while it cannot
        // be seen.
        menu.downAltButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
