package unnamed;

import com.quaronia.main.activities.PhotoEditorActivity;

import java.util.UUID;

/**
 * Runs when the photo editor starts: gives this editing session its draft id, which the publish
 * step sends with the photo.
 */
public class EditorStartTask implements Runnable {
    private final PhotoEditorActivity activity;

    public EditorStartTask(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PhotoEditorActivity.getDraftId(activity) == null) {
            PhotoEditorActivity.setDraftId(activity, UUID.randomUUID());
        }
    }
}
