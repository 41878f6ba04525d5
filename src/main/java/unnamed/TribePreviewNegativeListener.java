package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribePreviewActivity;

/**
 * The cancel side of the preview's leave dialog: the preview stays open (the dialog closes itself).
 */
public final class TribePreviewNegativeListener implements View.OnClickListener {

    public TribePreviewNegativeListener(TribePreviewActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
