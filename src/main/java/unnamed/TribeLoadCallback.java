/*
 * Delivers a tribe loaded for TribeProfileCompleteActivity on the main thread. The progress dialog
 * closes, the tribe is stored on the activity, and the cover address is shown when the cover view
 * exists. A failure only closes the dialog and keeps any tribe already held.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity;
import com.quaronia.main.tribe.data.Tribe;

/**
 * A tribe loaded for TribeProfileCompleteActivity: the screen takes it and shows its cover and
 * name hint.
 */
public final class TribeLoadCallback implements ProfileApi.TribeCallback {

    private final TribeProfileCompleteActivity activity;

    public TribeLoadCallback(TribeProfileCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Tribe tribe) {
        activity.runOnUiThread(() -> {
            activity.dismissProgressDialogOnUi();
            activity.tribe = tribe;
            // A missing cover view skips only the picture; the tribe is still kept on the
            // activity.
            if (activity.coverView != null) {
                activity.coverView.setUri(Uri.parse(String.valueOf(tribe.coverUrl)));
            }
        });
    }

    @Override
    public void onError(Throwable error) {
        activity.runOnUiThread(activity::dismissProgressDialogOnUi);
    }
}
