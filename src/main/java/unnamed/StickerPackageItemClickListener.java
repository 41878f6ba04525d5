package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelViewV2;
import com.quaronia.main.photoeditor.views.viewholders.StickerPackageItemView;

/**
 * Click on a sticker package tile: tells the panel listener which package was picked.
 */
public class StickerPackageItemClickListener implements View.OnClickListener {
    private final StickerPackageItemView view;

    public StickerPackageItemClickListener(StickerPackageItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PhotoEditorStickerPanelViewV2.StickerPanelListener listener = StickerPackageItemView.getListener(view);
        PasterPackage pkg = StickerPackageItemView.getPasterPackage(view);
        if (listener != null && pkg != null) {
            listener.onPackageSelected(pkg);
        }
    }
}
