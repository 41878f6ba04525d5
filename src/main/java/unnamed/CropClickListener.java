package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView_;

/**
 * Crop button of a panel: runs the owner's click handler for it.
 */
public final class CropClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public CropClickListener(PhotoEditorEditPanelView_ owner) {
        this.action = v -> owner.onCropClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
