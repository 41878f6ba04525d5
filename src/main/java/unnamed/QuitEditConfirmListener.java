package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.router.Router;

/**
 * Leaving the photo editor without posting: the edits are thrown away, the app's home opens, the
 * editor's temporary files are deleted and the editor closes.
 */
public final class QuitEditConfirmListener implements View.OnClickListener {

    private final NicePhotoEditorActivity activity;

    public QuitEditConfirmListener(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NicePhotoEditorActivity.getEditManager(activity).reset();
        Router.handleUrl(Uri.parse("http://www.photoapp.example/"), new ErrorToastListener(activity));
        MainThreadPoster.post(new EditorCleanupRunnable(activity));
        activity.finish();
    }
}
