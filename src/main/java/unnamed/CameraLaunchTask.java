package unnamed;

import android.app.Activity;

import com.quaronia.main.chat.groupchat.AbsChatActivity;
import com.quaronia.main.editor.activity.PhotoSelectActivity;

/**
 * Runs a moment after the system camera was started: if the camera screen has not covered the chat by then, the
 * chat shows its alert that the camera could not be opened (AbsChatActivity.showDialog checks that state); the
 * photo picker likewise (PhotoSelectActivity.showLeaveDialog).
 */
public final class CameraLaunchTask implements Runnable {

    private final Activity activity;
    private final Runnable alert;

    public CameraLaunchTask(AbsChatActivity activity) {
        this.activity = activity;
        this.alert = () -> AbsChatActivity.showDialog(activity);
    }

    public CameraLaunchTask(PhotoSelectActivity activity) {
        this.activity = activity;
        this.alert = () -> PhotoSelectActivity.showLeaveDialog(activity);
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                alert.run();
            }
        });
    }
}
