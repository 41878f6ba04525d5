package unnamed;

import com.quaronia.main.tribe.activities.TribeDetailActivity;

import java.lang.ref.WeakReference;

/**
 * The tribe comment screen's keyboard events: the keyboard and the emoji panel share the space
 * under the input bar, so an opening keyboard closes the panel.
 */
public class CommentInputListener {

    private final WeakReference<TribeDetailActivity> activityRef;

    public CommentInputListener(TribeDetailActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void onKeyboardShown() {
        TribeDetailActivity activity = activityRef.get();
        if (activity != null && activity.isPanelVisible()) {
            activity.hidePanel();
        }
    }

    public void onKeyboardHidden() {
    }

    /** For a screen that answers the keyboard events itself (InputCallback). */
    protected CommentInputListener() {
        this.activityRef = new WeakReference<>(null);
    }
}
