package unnamed;

import com.quaronia.main.editor.activity.PhotoSelectActivity;

/**
 * The photo picker has handed its photos to the editor: its tabs answer taps again.
 */
public final class PostStepTask implements Runnable {

    private final PhotoSelectActivity activity;

    public PostStepTask(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSelectActivity.clearBusy(activity, false);
    }
}
