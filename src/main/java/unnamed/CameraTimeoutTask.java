package unnamed;

import com.quaronia.main.editor.activity.PhotoSelectActivity;

/**
 * Half a second after the camera tab was tapped (the system camera started or not), the tabs
 * answer taps again.
 */
public final class CameraTimeoutTask implements Runnable {

    private final PhotoSelectActivity activity;

    public CameraTimeoutTask(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSelectActivity.clearBusy(activity, PhotoSelectActivity.isBusy(activity));
    }
}
