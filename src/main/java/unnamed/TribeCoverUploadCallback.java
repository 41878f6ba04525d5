package unnamed;

import android.net.Uri;

import com.quaronia.main.tribe.activities.TribeProfileCompleteActivity;

/**
 * Outcome of TribeProfileCompleteActivity's cover upload: on success the cover view shows the
 * picked picture.
 */
public final class TribeCoverUploadCallback implements ProfileApi.Callback {

    private final TribeProfileCompleteActivity activity;
    private final Uri uri;

    public TribeCoverUploadCallback(TribeProfileCompleteActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(() -> activity.coverView.setUri(uri));
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
