package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV3;

/**
 * Set on the sticker panel (V3) itself: it takes the taps on the panel's background, so they don't
 * fall through to the photo under it. Nothing else is to happen on them.
 */
public class PanelClickListener2 implements View.OnClickListener {
    private final PhotoEditorStickerPanelViewV3 panel;

    public PanelClickListener2(PhotoEditorStickerPanelViewV3 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
    }
}
