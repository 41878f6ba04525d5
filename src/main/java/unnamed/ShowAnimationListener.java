package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The menu layout fades in: the close button shows and the up button and the down button (the alternative one near the screen's bottom) slide in, mirroring closeMenu.
 */
public final class ShowAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public ShowAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.closeButton.setVisibility(View.VISIBLE);
        menu.upButton.startAnimation(FloatButtonMenu.getShowUpSet(menu));
        if (FloatButtonMenu.isNearBottom(menu)) {
            menu.downAltButton.startAnimation(FloatButtonMenu.getShowRightSet(menu));
        } else {
            menu.downButton.startAnimation(FloatButtonMenu.getShowDownSet(menu));
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
