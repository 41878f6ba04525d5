/*
 * Loads the activity's showUri into its photo view on the UI thread.
 */
package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;

/**
 * Shows the photo the camera was opened with.
 */
public final class ShowPhotoTask implements Runnable {

    private final PaperPlaneCameraActivity activity;

    public ShowPhotoTask(PaperPlaneCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // runOnUiThread runs this at once when already on the UI thread, and posts it when called
        // from any other thread.
        activity.runOnUiThread(() -> activity.photoView.setUri(activity.showUri));
    }
}
