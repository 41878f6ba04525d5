/*
 * Every click goes to the static onCloseClick of PhotoEditorStickerPanelViewV2, which takes no
 * arguments, so what closing does is decided there.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;

/**
 * Close button of the sticker panel (V2).
 */
public class PanelViewClickListener implements View.OnClickListener {
    private final PhotoEditorStickerPanelViewV2 panel;

    public PanelViewClickListener(PhotoEditorStickerPanelViewV2 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        PhotoEditorStickerPanelViewV2.onCloseClick();
    }
}
