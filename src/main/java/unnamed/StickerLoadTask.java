package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.fragments.EditPhotoFragment;
import com.quaronia.main.helpers.events.EditPhotoFragmentSubmitEvent;
import com.quaronia.main.views.StickerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Finishes the edit step of the photo editor (worker thread): the filtered photo is captured from
 * the GPU view, the sticker view is drawn on a copy of it, and both go to PhotoEditorActivity in an
 * EditPhotoFragmentSubmitEvent with the filter index and the selected sticker.
 */
public class StickerLoadTask implements Runnable {
    private final EditPhotoFragment fragment;

    public StickerLoadTask(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Bitmap filtered = fragment.imageView.capture();
            Bitmap composed = filtered.copy(Bitmap.Config.ARGB_8888, true);
            StickerView stickerView = EditPhotoFragment.getStickerView(fragment);
            if (stickerView != null && fragment.stickerArea != null && fragment.stickerArea.getWidth() > 0) {
                // The sticker area covers the photo, so its width maps onto the bitmap's width.
                Canvas canvas = new Canvas(composed);
                float scale = composed.getWidth() / (float) fragment.stickerArea.getWidth();
                canvas.scale(scale, scale);
                canvas.translate(stickerView.getLeft(), stickerView.getTop());
                canvas.concat(stickerView.getMatrix());
                stickerView.draw(canvas);
            }
            EditPhotoFragmentSubmitEvent event = new EditPhotoFragmentSubmitEvent();
            event.composedBitmap = composed;
            event.filteredBitmapHolder = new JniBitmapHolder(filtered);
            event.filterId = String.valueOf(EditPhotoFragment.getFilterIndex(fragment));
            event.sticker = EditPhotoFragment.getSelectedSticker(fragment);
            EventBus.getDefault().postSticky(event);
            HandlerUtils.runOnUiThread(() -> EditPhotoFragment.stopLoading(fragment, true));
        } catch (Exception e) {
            EditPhotoFragment.onProcessError(fragment, e);
        }
    }
}
