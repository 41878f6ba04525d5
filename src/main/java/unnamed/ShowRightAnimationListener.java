package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The alternative down button (used near the screen's bottom) slides in: it shows as the slide starts.
 */
public final class ShowRightAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public ShowRightAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.downAltButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
