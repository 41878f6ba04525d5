package unnamed;

import com.quaronia.main.chat.groupchat.AbsChatActivity;

/**
 * Runs a moment after the system camera was started: if the camera screen has not covered the chat by then, the
 * chat shows its alert that the camera could not be opened (AbsChatActivity.showDialog checks that state).
 */
public final class CameraLaunchTask implements Runnable {

    private final AbsChatActivity activity;

    public CameraLaunchTask(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                AbsChatActivity.showDialog(activity);
            }
        });
    }
}
