package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;

/**
 * The publish page's draft button: the photos and their edits as they are now become the draft,
 * and the album the photo picker puts back when it opens next (AlbumManager).
 */
public final class SaveDraftRunnable implements Runnable {

    private final AlbumOperationState draft;

    public SaveDraftRunnable(NicePhotoEditorActivity activity, AlbumOperationState draft) {
        this.draft = draft;
    }

    @Override
    public void run() {
        DraftManager.getInstance().updateDraft(draft);
        AlbumManager.getInstance().setAlbumState(draft);
    }
}
