package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quaronia.main.helpers.events.SendPlaneAnimationEndEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * End of the paper plane's flight: hides the plane and posts SendPlaneAnimationEndEvent, which
 * PaperPlaneActivity waits for before it finishes a send.
 */
public final class PlaneAnimatorListener extends AnimatorListenerAdapter {

    private final View plane;

    public PlaneAnimatorListener(View plane) {
        this.plane = plane;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        plane.setVisibility(View.INVISIBLE);
        EventBus.getDefault().post(new SendPlaneAnimationEndEvent());
    }
}
