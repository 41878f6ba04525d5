package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV3_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ViewClickListener implements View.OnClickListener {

    private final PhotoEditorStickerPanelViewV3_ owner;

    public ViewClickListener(PhotoEditorStickerPanelViewV3_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCloseClicked();
    }
}
