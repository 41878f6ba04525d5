package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaronia.main.editor.activity.PhotoSelectActivity;

/**
 * Follows the photo picker's lifecycle from its creation: whenever it comes back to the front (from
 * the system camera or the editor), a tab tap left busy is released so the tabs answer again.
 */
public final class ActivityObserver implements DefaultLifecycleObserver {

    private final PhotoSelectActivity activity;

    public ActivityObserver(PhotoSelectActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        PhotoSelectActivity.clearBusy(activity, false);
    }
}
