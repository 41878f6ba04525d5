package unnamed;

import android.view.View;

import com.quaronia.main.editor.activity.PhotoSelectActivity;

/**
 * The picker's "nine photos at most" dialog: its button closes it and the tabs answer taps again.
 */
public final class MaxCountDialogListener implements View.OnClickListener {

    private final PhotoSelectActivity activity;

    public MaxCountDialogListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoSelectActivity.clearBusy(activity, false);
    }
}
