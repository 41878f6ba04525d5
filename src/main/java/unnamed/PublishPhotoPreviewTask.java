/*
 * Opens fragment.imageUri through CoverImageHelper, decodes it to a bitmap bounded by sizePx on
 * each side, and puts it into previewImage. Any failure leaves the preview as it was.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.quaronia.main.fragments.PublishPhotoFragment;

/**
 * Shows the photo being published as a small preview, decoded down to sizePx.
 */
public class PublishPhotoPreviewTask implements Runnable {
    private final PublishPhotoFragment fragment;
    private final Context context;
    private final int sizePx;

    public PublishPhotoPreviewTask(PublishPhotoFragment fragment, Context context, int sizePx) {
        this.fragment = fragment;
        this.context = context;
        this.sizePx = sizePx;
    }

    @Override
    public void run() {
        // Without a uri or a preview view there is nothing to decode or draw, so the task ends
        // here.
        if (fragment.imageUri == null || fragment.previewImage == null) {
            return;
        }
        try {
            Bitmap bitmap = CoverImageHelper.decodeSampledBitmap(CoverImageHelper.openImage(context, fragment.imageUri),
                    sizePx, sizePx);
            // A null decode result keeps whatever image the preview already shows.
            if (bitmap != null) {
                fragment.previewImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // Open and decode errors are only printed, and the preview is left unchanged.
            e.printStackTrace();
        }
    }
}
