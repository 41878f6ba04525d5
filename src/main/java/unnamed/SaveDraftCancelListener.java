package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;

/**
 * The draft is saved and the user stays in the editor (logged as continuing the draft).
 */
public final class SaveDraftCancelListener implements View.OnClickListener {

    private final NicePhotoEditorActivity activity;

    public SaveDraftCancelListener(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NicePhotoEditorActivity.logPostTapped(activity, "Post_Save_Draft", "Yes");
    }
}
