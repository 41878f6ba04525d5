/*
 * Clears the camera activity's shooting state with false, then enables the preview on the UI
 * thread, since the task itself may run on another thread.
 */
package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;

/**
 * Lets the camera shoot again after a shot.
 */
public final class ResetShootingTask implements Runnable {

    private final PaperPlaneCameraActivity activity;

    public ResetShootingTask(PaperPlaneCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaperPlaneCameraActivity.resetShooting(activity, false);
        activity.runOnUiThread(() -> activity.preview.setEnabled(true));
    }
}
