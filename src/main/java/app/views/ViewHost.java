/*
 * Holds a view and an enabled flag and forwards pause, resume and stop to the view when it is an
 * AnimatedView. Other views and a null view are ignored.
 */
package app.views;

import android.view.View;

import com.quaronia.main.views.AnimatedView;

public class ViewHost {
    private View view;
    private boolean enabled;

    public ViewHost(View view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    public View getView() {
        return view;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onPause() {
        if (getView() != null && getView() instanceof AnimatedView) {
            AnimatedView animatedView = (AnimatedView) getView();
            animatedView.pause();
        }
    }

    public void onResume() {
        // Only resume checks the enabled flag. Pause and stop run either way, so a disabled host
        // can still be paused or stopped.
        if (isEnabled()) {
            if (getView() != null && getView() instanceof AnimatedView) {
                AnimatedView animatedView = (AnimatedView) getView();
                animatedView.resume();
            }
        }
    }

    public void onStop() {
        if (getView() != null && getView() instanceof AnimatedView) {
            AnimatedView animatedView = (AnimatedView) getView();
            animatedView.stop();
        }
    }

    public void release() {
        // After this, getView returns null, so every later lifecycle call does nothing.
        view = null;
    }
}
