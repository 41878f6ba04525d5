package unnamed;

import android.widget.Toast;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * Outcome of a paper plane send. An error is shown as a toast and drops the send; completion
 * marks the photo sent and finishes the send once the plane's flight has ended too (otherwise
 * the flight's end finishes it).
 */
public final class PaperPlaneCallback implements PaperPlaneActivity.Callback {

    private final PaperPlaneActivity activity;

    public PaperPlaneCallback(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendError(String errorMessage) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            if (errorMessage != null && !errorMessage.isEmpty()) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSendComplete() {
        PaperPlaneActivity.PendingState state = PaperPlaneActivity.getPendingState(activity);
        if (state == null) {
            return;
        }
        state.hasPhotoSent = true;
        if (state.animationEnded) {
            PaperPlaneActivity.completeSend(activity);
        }
    }
}
