package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;

/**
 * Spacing of the sticker panel's (V2) package strip: each tile gets paddingLeft before it and
 * paddingTop above it, in pixels.
 */
public class PasterItemDecoration extends RecyclerView.ItemDecoration {
    private final PhotoEditorStickerPanelViewV2 panel;
    private final int paddingLeft;
    private final int paddingTop;

    public PasterItemDecoration(PhotoEditorStickerPanelViewV2 panel, int paddingLeft, int paddingTop) {
        this.panel = panel;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(paddingLeft, paddingTop, 0, 0);
    }
}
