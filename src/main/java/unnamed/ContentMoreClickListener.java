package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerContentView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ContentMoreClickListener implements View.OnClickListener {

    private final PhotoEditorStickerContentView_ owner;

    public ContentMoreClickListener(PhotoEditorStickerContentView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onContentClick();
    }
}
