/*
 * Touch feedback only: the fragment's image view drops to 60% opacity on press and returns to full
 * opacity on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quaronia.main.fragments.ShowSplashGuideFragment;

/**
 * Dims the splash guide's last-page button while it is pressed; the click still goes through.
 */
public class SplashGuideTouchListener implements View.OnTouchListener {
    private final ShowSplashGuideFragment fragment;

    public SplashGuideTouchListener(ShowSplashGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ShowSplashGuideFragment.getImageView(fragment).setAlpha(0.6f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ShowSplashGuideFragment.getImageView(fragment).setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
