package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quaronia.main.R;
import com.quaronia.main.activities.OperationActivity;

/**
 * Countdown of the launcher screen: receives one message (what = 1) per second from the screen's
 * countdown thread, shows the seconds left of config.stay and opens the main screen when none are
 * left.
 */
public final class CountdownHandler extends Handler {

    private final OperationActivity activity;

    public CountdownHandler(OperationActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || activity.config == null) {
            return;
        }
        int left = activity.config.stay - (OperationActivity.incrementCountdown(activity) + 1);
        if (left <= 0) {
            OperationActivity.goToMain(activity);
        } else if (activity.countdownView != null) {
            activity.countdownView.setText(String.format(
                    activity.getString(R.string.mobile_launch_countdown_hint), left));
        }
    }
}
