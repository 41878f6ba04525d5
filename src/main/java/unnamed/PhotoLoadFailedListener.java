package unnamed;

import android.view.View;

import com.quaronia.main.activities.PhotoEditorActivity;

/**
 * The button of the photo editor's "photo could not be read" dialog: closes the editor.
 */
public class PhotoLoadFailedListener implements View.OnClickListener {
    private final PhotoEditorActivity activity;

    public PhotoLoadFailedListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
