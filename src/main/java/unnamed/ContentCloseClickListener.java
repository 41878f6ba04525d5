package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerContentView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ContentCloseClickListener implements View.OnClickListener {

    private final PhotoEditorStickerContentView_ owner;

    public ContentCloseClickListener(PhotoEditorStickerContentView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoEditorStickerContentView_.onCloseClick();
    }
}
