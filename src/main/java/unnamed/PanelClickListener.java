package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;

/**
 * Set on the sticker panel (V2) itself: it takes the taps on the panel's background, so they don't
 * fall through to the photo under it. Nothing else is to happen on them.
 */
public class PanelClickListener implements View.OnClickListener {
    private final PhotoEditorStickerPanelViewV2 panel;

    public PanelClickListener(PhotoEditorStickerPanelViewV2 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
    }
}
