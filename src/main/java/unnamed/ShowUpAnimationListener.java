package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The up button slides up into place: it shows as the slide starts.
 */
public final class ShowUpAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public ShowUpAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.upButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
