package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * Runs a moment after the system camera was asked for: if the camera has not taken the screen
 * over by then, the photo chooser is offered instead (showPhotoChooser leaves it out when the
 * camera is up).
 */
public final class ResetCameraTask implements Runnable {

    private final PaperPlaneActivity activity;

    public ResetCameraTask(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                PaperPlaneActivity.showPhotoChooser(activity);
            }
        });
    }
}
