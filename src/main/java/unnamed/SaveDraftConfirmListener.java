package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;

/**
 * The draft is saved and the user leaves the editor (logged as not continuing the draft).
 */
public final class SaveDraftConfirmListener implements View.OnClickListener {

    private final NicePhotoEditorActivity activity;

    public SaveDraftConfirmListener(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NicePhotoEditorActivity.logPostTapped(activity, "Post_Save_Draft", "No");
        new QuitEditConfirmListener(activity).onClick(v);
    }
}
