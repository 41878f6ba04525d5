package unnamed;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads a picture as a Bitmap of about width x height with the given decoding options, through
 * Universal Image Loader, and hands it to the listener.
 */
public final class ImageLoader2 {
    private ImageLoader2() {
    }

    /** The picture {@link #load()} loads; the result goes to {@link #callback}. */
    private Uri uri;
    public ImageLoadingListener callback;

    public ImageLoader2(Uri uri) {
        this.uri = uri;
    }

    /** Loads the picture at full size and hands it to the callback. */
    public void load() {
        ImageLoader.getInstance().loadImage(uri.toString(), callback);
    }

    public static void loadBitmap(Uri uri, BitmapFactory.Options options, int width, int height,
                                  ImageLoadingListener listener) {
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .decodingOptions(options)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().loadImage(uri.toString(), new ImageSize(width, height), displayOptions, listener);
    }
}
