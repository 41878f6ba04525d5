package unnamed;

import android.view.View;

import com.quaronia.main.views.ExploreStickerItemView;

/**
 * ExploreStickerItemView's preview images: tells the view's listener which of the sticker's shows
 * was tapped (the image's index among the three previews).
 */
public class StickerImageClickListener implements View.OnClickListener {

    private final ExploreStickerItemView view;

    public StickerImageClickListener(ExploreStickerItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        StickerItemListener listener = ExploreStickerItemView.getListener(view);
        int index = ExploreStickerItemView.getImageViews(view).indexOf(v);
        if (listener != null && ExploreStickerItemView.getSticker(view) != null && index >= 0
                && index < ExploreStickerItemView.getSticker(view).shows.size()) {
            listener.onShowClick(ExploreStickerItemView.getSticker(view), index);
        }
    }
}
