package unnamed;

import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneActivity;
import com.quaronia.main.helpers.events.RefreshPaperPlaneDataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Told how answering a paper plane went: the loading goes, an error is shown, and on success the
 * inbox reloads (RefreshPaperPlaneDataEvent).
 */
public final class AnswerBottleListener {

    private final PaperPlaneActivity activity;

    public AnswerBottleListener(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    public void onAnswered(long bottleId) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            EventBus.getDefault().post(new RefreshPaperPlaneDataEvent());
        });
    }

    public void onError(String message) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            Toast.makeText(activity, message == null || message.isEmpty()
                    ? activity.getString(R.string.network_error) : message, Toast.LENGTH_SHORT).show();
        });
    }
}
