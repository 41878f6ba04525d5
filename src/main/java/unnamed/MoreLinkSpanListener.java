package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import com.quaronia.main.share.utils.ShareHelper;

import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;

/**
 * The bold "more" link after a package's cut description in the sticker panel (V2): opens the
 * package's link as the router does.
 */
public class MoreLinkSpanListener extends ClickableSpan {
    private final PhotoEditorStickerPanelViewV2 panel;
    private final String link;

    public MoreLinkSpanListener(PhotoEditorStickerPanelViewV2 panel, String link) {
        this.panel = panel;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        ShareHelper.handleUrl(link, panel.getContext());
    }
}
