/*
 * Reads the item view's listener and sticker at click time, so a view rebound to another sticker
 * reports the new one. Nothing happens when either is null.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.views.ExploreStickerItemView;

/**
 * ExploreStickerItemView's text block: tells the view's listener that its sticker was tapped.
 */
public class StickerItemClickListener implements View.OnClickListener {

    private final ExploreStickerItemView view;

    public StickerItemClickListener(ExploreStickerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StickerItemListener listener = ExploreStickerItemView.getListener(view);
        if (listener != null && ExploreStickerItemView.getSticker(view) != null) {
            listener.onStickerClick(ExploreStickerItemView.getSticker(view));
        }
    }
}
