/*
 * Takes the bitmap that a filter render delivers, saves it, and points the target state at the
 * saved file. Any failure, including a null bitmap, goes to the callback's onError instead of the
 * success path. A null callback is skipped in both cases.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quaronia.imageprocessor.NiceGPUImage;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The filtered photo of EditPhotoFragment as rendered: written as a JPEG (quality 95) to the
 * process temp folder and kept as the state's edited-with-tag (and watermark) image, which the
 * publish page shares; then the callback is told.
 */
public class FilterBitmapCallback implements NiceGPUImage.ResponseListener<Bitmap> {

    private final EditPhotoFragment fragment;
    private final ImageOperationState state;
    private final EditPhotoFragment.BitmapCallback callback;
    private final ImageOperationState target;

    public FilterBitmapCallback(EditPhotoFragment fragment, ImageOperationState state,
                                EditPhotoFragment.BitmapCallback callback, ImageOperationState target) {
        this.fragment = fragment;
        this.state = state;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void response(Bitmap bitmap) {
        try {
            // A null render is turned into an exception so that it reaches the same onError path
            // as a write failure.
            if (bitmap == null) {
                throw new IllegalStateException("no filtered bitmap");
            }
            File dir = new File(fragment.requireContext().getCacheDir(), ImageOperationState.PROCESS_TEMP_DIR);
            dir.mkdirs();
            File file = new File(dir, target.createThumbId() + "-filtered.jpg");
            // The stream is closed before the Uri is handed on, so the file is complete by the
            // time the state refers to it.
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            Uri uri = Uri.fromFile(file);
            // The tagged image and the watermarked image both point at the same file.
            target.setEditedImageUriWithTag(uri);
            target.setEditedImageUriWithTagWithWatermark(uri);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
