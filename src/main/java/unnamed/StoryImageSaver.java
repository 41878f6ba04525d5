/*
 * Builds the saved image of a photo story. It decodes the photo named by the engine params' image
 * loader, copies it into a mutable bitmap, stretches the optional frame picture over its whole
 * area, and writes the result as a JPEG under a random name in the story processing folder.
 * setEngineParams and setListener are read when the task runs, so they need to be set before
 * start. The outcome reaches the listener on the main thread, unless release was called first, in
 * which case it is dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Writes a photo story to a file: the photo with the stickers' frame image drawn over it, as JPEG
 * in the story folder. The result (or the error) comes back on the main thread.
 */
public class StoryImageSaver {

    public interface Listener {
        void onSaved(SaveResult result);

        void onError(Throwable error);
    }

    private PhotoEngineParams params;

    private Listener listener;

    private volatile boolean released;

    public void setEngineParams(PhotoEngineParams params) {
        this.params = params;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** @param async whether to write off the main thread */
    public void start(boolean async) {
        // When async is false the task runs on the calling thread, but its result is still posted
        // to the main thread through deliver.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    final SaveResult result = new SaveResult(save());
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSaved(result);
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        };
        if (async) {
            ThreadUtils.runInBackground(task);
        } else {
            task.run();
        }
    }

    /**
     * Results are dropped once released or while no listener is set, so a screen that has gone
     * away gets no call.
     */
    private void deliver(Runnable r) {
        if (!released && listener != null) {
            ThreadUtils.runOnUiThread(r);
        }
    }

    private File save() throws Exception {
        Bitmap photo = StoryImageLoader.decode(params.imageLoader.getUri());
        // A Canvas needs a mutable bitmap and decoded bitmaps are usually immutable, so the photo
        // is copied and the original is recycled at once.
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        photo.recycle();
        // A null or Uri.EMPTY frame means there are no stickers, and the photo is saved as it is.
        if (params.frameUri != null && params.frameUri != Uri.EMPTY) {
            Bitmap frame = StoryImageLoader.decode(params.frameUri);
            // A null source rect takes the whole frame and the destination is the photo's full
            // size, so a frame of another size is scaled to fit. Bitmap filtering smooths that
            // scaling.
            new Canvas(out).drawBitmap(frame, null, new Rect(0, 0, out.getWidth(), out.getHeight()),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
            frame.recycle();
        }
        File dir = StorageUtils.getStorageDir(NiceApplication.getApplication(), "nice-story-process");
        // A random UUID name keeps each save from overwriting an earlier one.
        File file = new File(dir, UUID.randomUUID().toString() + ".jpg");
        FileOutputStream os = new FileOutputStream(file);
        try {
            out.compress(Bitmap.CompressFormat.JPEG, 95, os);
        } finally {
            // This runs even when compress throws, so the stream is closed and the output bitmap
            // recycled on both paths.
            os.close();
            out.recycle();
        }
        return file;
    }

    public void release() {
        released = true;
    }
}
