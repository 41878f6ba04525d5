package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.views.StickerCustomEditView;
import java.util.List;

/**
 * A sticker picked in the photo editor's (V2) panel is bound on the canvas (under the tags): it joins the editable stickers and its recommendations show below.
 */
public final class PanelStickerAddCallback implements StickerCustomEditView.LoadListener {

    private final EditPhotoFragmentV2 fragment;
    private final boolean fromPanel;
    private final Sticker sticker;
    private final List<Sticker> stickers;
    private final StickerCustomEditView view;

    public PanelStickerAddCallback(EditPhotoFragmentV2 fragment, boolean fromPanel, Sticker sticker, List<Sticker> stickers,
                  StickerCustomEditView view) {
        this.fragment = fragment;
        this.fromPanel = fromPanel;
        this.sticker = sticker;
        this.stickers = stickers;
        this.view = view;
    }

    @Override
    public void onLoaded() {
        fragment.onStickerBound(view, fromPanel, stickers);
    }

    @Override
    public void onFailed() {
        ErrorReporter.log(EditPhotoFragmentV2.getLogTag(), "sticker " + (sticker == null ? null : sticker.id) + " failed to load");
        fragment.removeEditView(view);
    }
}
