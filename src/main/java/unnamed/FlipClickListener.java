package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView_;

/**
 * Flip button of a panel: runs the owner's click handler for it.
 */
public final class FlipClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public FlipClickListener(PhotoEditorEditPanelView_ owner) {
        this.action = v -> owner.onFlipClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
