package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView_;

/**
 * Adjust button of a panel: runs the owner's click handler for it.
 */
public final class AdjustClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public AdjustClickListener(PhotoEditorEditPanelView_ owner) {
        this.action = v -> owner.onAdjustClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
