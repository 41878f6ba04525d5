package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView_;

/**
 * Square button of a panel: runs the owner's click handler for it.
 */
public final class SquareClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SquareClickListener(PhotoEditorEditPanelView_ owner) {
        this.action = v -> owner.onSquareClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
