package unnamed;

import com.quaronia.main.chat.activity.SayHiActivity;

/**
 * Opens the keyboard on the "say hi" message field once the screen has settled.
 */
public final class ShowDelayedTask implements Runnable {

    private final SayHiActivity activity;

    public ShowDelayedTask(SayHiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            KeyboardUtils.showKeyboard(activity, activity.messageInput);
        }
    }
}
