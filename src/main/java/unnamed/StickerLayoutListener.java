package unnamed;

import android.view.ViewTreeObserver;

import com.quaronia.main.views.StickerView;

/**
 * Keeps a StickerView's rotation centre in step with its layout: registered on the view's tree
 * observer when made, it updates the centre after each layout pass once the sticker image is bound.
 */
public final class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final StickerView view;

    public StickerLayoutListener(StickerView view) {
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (view.stickerImage != null) {
            StickerView.updateCenter(view);
        }
    }
}
