package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.views.FloatButtonMenu;

/**
 * The down button slides down into place: it shows as the slide starts.
 */
public final class ShowDownAnimationListener implements Animation.AnimationListener {

    private final FloatButtonMenu menu;

    public ShowDownAnimationListener(FloatButtonMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        menu.downButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
