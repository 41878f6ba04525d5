/*
 * Finishes a photo answer on the main thread, and both outcomes dismiss the fragment's progress
 * first. Success posts a RefreshPaperPlaneDataEvent on the default EventBus and finishes the
 * hosting activity; an error shows a short toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment;
import com.quaronia.main.helpers.events.RefreshPaperPlaneDataEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Told how answering a paper plane with a photo went: on success the detail page closes and the
 * inbox reloads; an error is shown.
 */
public final class ChoosePhotoCallback {

    private final PaperPlaneDetailFragment fragment;

    public ChoosePhotoCallback(PaperPlaneDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnswered() {
        // Posting through runOnUiThread lets the upload listener report from whatever thread it
        // runs on.
        HandlerUtils.runOnUiThread(() -> {
            fragment.dismissProgress();
            EventBus.getDefault().post(new RefreshPaperPlaneDataEvent());
            Activity activity = fragment.getActivity();
            // The fragment may be detached by the time this runs, so getActivity can return null
            // and the finish is skipped.
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void onError(String message) {
        HandlerUtils.runOnUiThread(() -> {
            fragment.dismissProgress();
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // A null or empty message, which ChoosePhotoRunnable passes when the photo can't
                // be read, falls back to the network_error string.
                Toast.makeText(activity, message == null || message.isEmpty()
                        ? activity.getString(R.string.network_error) : message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
