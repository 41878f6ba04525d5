package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribePreviewActivity;

/**
 * The confirm side of the preview's leave dialog: the preview closes without a result.
 */
public final class TribePreviewPositiveListener implements View.OnClickListener {

    private final TribePreviewActivity activity;

    public TribePreviewPositiveListener(TribePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
