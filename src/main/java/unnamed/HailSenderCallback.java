/*
 * Handles the result of a say-hi send for SayHiActivity. Each outcome moves onto the activity's UI
 * thread before it touches dialogs, views or toasts.
 */
package unnamed;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.chat.activity.SayHiActivity;

import org.json.JSONObject;

/**
 * Result of a "say hi" send: on success the screen reports and closes; on failure it may send
 * again.
 */
public final class HailSenderCallback implements HailSender.Callback {

    private final SayHiActivity activity;

    public HailSenderCallback(SayHiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendSuccess(long cid, long mid, int ctime, JSONObject obj) {
        activity.runOnUiThread(() -> {
            // The progress dialog closes first in either outcome.
            activity.dismissProgressDialogOnUi();
            Toaster.show(R.string.send_suc);
            activity.reportAndFinish();
        });
    }

    @Override
    public void onSendFailure(int retCode, JSONObject error) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            // Clearing the sent flag and enabling the button again lets the user retry the same
            // message.
            SayHiActivity.setHailSent(activity, false);
            activity.sendButton.setEnabled(true);
            Toaster.show(R.string.publish_failed);
        });
    }
}
