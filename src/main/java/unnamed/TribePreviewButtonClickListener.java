package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.tribe.activities.TribePreviewActivity;

/**
 * The preview's action button: the tribe as previewed is accepted, and the preview closes with
 * RESULT_OK for the screen that opened it.
 */
public final class TribePreviewButtonClickListener implements View.OnClickListener {

    private final TribePreviewActivity activity;

    public TribePreviewButtonClickListener(TribePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
