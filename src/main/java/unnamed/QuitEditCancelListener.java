package unnamed;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;

/**
 * The quit dialog's cancel: the dialog closes and the editor stays as it was.
 */
public final class QuitEditCancelListener extends ConfirmDialog.DefaultClickListener {

    public QuitEditCancelListener(NicePhotoEditorActivity activity) {
    }
}
