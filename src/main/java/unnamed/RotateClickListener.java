package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.views.PhotoEditorEditPanelView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class RotateClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public RotateClickListener(PhotoEditorEditPanelView_ owner) {
        this.action = v -> owner.onRotateClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
