/*
 * Decodes the picture behind one content Uri on a background thread and reports it, or the
 * failure, through Callback on the main thread. The decoded bitmap goes into a BitmapHolder that
 * is both passed to the callback and kept by the loader until release frees it. decode is also
 * called on its own, synchronously, by the saver.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.editor.view.crop.BitmapHolder;

import java.io.InputStream;

/**
 * Loads a photo story's picture off the main thread and hands it back on the main thread.
 */
public class StoryImageLoader {

    public interface Callback {
        void onLoaded(BitmapHolder frame, Uri uri);

        void onError(Throwable error);
    }

    private final Uri uri;

    private BitmapHolder holder;

    public StoryImageLoader(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Any exception from decoding, including the not-a-picture case, ends in onError instead of
     * onLoaded, so each call posts exactly one of the two.
     */
    public void load(final Callback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    final BitmapHolder loaded = new BitmapHolder();
                    loaded.storeBitmap(decode(uri));
                    // Kept so that release can free this bitmap later.
                    holder = loaded;
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(loaded, uri);
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    /** Decodes the picture at uri; throws when it is not a picture. */
    static Bitmap decode(Uri uri) throws Exception {
        InputStream in = NiceApplication.getApplication().getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, so null is turned into an
            // exception that reaches the caller's error path.
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + uri);
            }
            return bitmap;
        } finally {
            // openInputStream can return null, so the stream is closed only when one was opened.
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Frees the bitmap from the last successful load. Calling it again, or before any load has
     * finished, does nothing because holder is null then.
     */
    public void release() {
        if (holder != null) {
            holder.free();
            holder = null;
        }
    }
}
