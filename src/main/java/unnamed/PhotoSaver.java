/*
 * Saves a camera shot as a JPEG file on background threads and reports the saved bitmap and its
 * file Uri, or the error, on the UI thread. saveFrame writes the builder's bitmap as it is, while
 * savePicture first decodes the byte data and flips it when mirror is set. Both end in save. After
 * release, no callback is delivered.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes what the old record page shot to its output file as JPEG: a grabbed frame (saveFrame) or a
 * picture's JPEG bytes (savePicture, turned into a mirror image for the front camera). The picture
 * and its file's address come back on the main thread.
 */
public class PhotoSaver {

    public interface Callback {
        void onSaved(Bitmap bitmap, Uri uri);

        void onError(Throwable error);
    }

    private final boolean photo;
    private final Bitmap bitmap;
    private final byte[] data;
    private final boolean mirror;
    private final int cameraId;
    private final int beautyMode;
    private final File outputFile;
    /**
     * Volatile so a release from any thread is seen by the posted callbacks; once set it is never
     * cleared.
     */
    private volatile boolean released;

    private PhotoSaver(Builder b) {
        photo = b.photo;
        bitmap = b.bitmap;
        data = b.data;
        mirror = b.mirror;
        cameraId = b.cameraId;
        beautyMode = b.beautyMode;
        outputFile = b.outputFile;
    }

    /** Whether the shot is a photo (not a clip's first frame). */
    public boolean isPhoto() {
        return photo;
    }

    /**
     * The bitmap goes straight to save, so a null bitmap ends in onError.
     */
    public void saveFrame(Callback callback) {
        save(bitmap, callback);
    }

    public void savePicture(final Callback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Bytes that don't decode give a null picture, which save turns into onError.
                Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (picture != null && mirror) {
                    Matrix matrix = new Matrix();
                    // preScale(-1, 1) flips the x axis: in a 640-wide picture, column 0 lands at
                    // column 639.
                    matrix.preScale(-1, 1);
                    Bitmap mirrored = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
                    // The mirrored copy is a new bitmap, so the original is freed and only the
                    // copy is passed on.
                    picture.recycle();
                    picture = mirrored;
                }
                save(picture, callback);
            }
        });
    }

    private void save(final Bitmap picture, final Callback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing picture is thrown so that it takes the same onError path as a
                    // failed write.
                    if (picture == null) {
                        throw new IllegalArgumentException("no picture to save");
                    }
                    FileOutputStream os = new FileOutputStream(outputFile);
                    try {
                        picture.compress(Bitmap.CompressFormat.JPEG, 95, os);
                    } finally {
                        // Closing in finally frees the file even when compress throws; that
                        // exception then reaches the catch below.
                        os.close();
                    }
                    final Uri uri = Uri.fromFile(outputFile);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked at delivery time on the UI thread, so a release made after
                            // the write still drops the callback.
                            if (!released) {
                                callback.onSaved(picture, uri);
                            }
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!released) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Only silences pending and later callbacks; a write already started still finishes, and its
     * bitmap is not recycled.
     */
    public void release() {
        released = true;
    }

    public static class Builder {
        private boolean photo;
        private Bitmap bitmap;
        private byte[] data;
        private boolean mirror;
        private int cameraId;
        private int beautyMode;
        private File outputFile;

        public Builder setPhoto(boolean photo) { this.photo = photo; return this; }
        public Builder setBitmap(Bitmap bitmap) { this.bitmap = bitmap; return this; }
        public Builder setData(byte[] data) { this.data = data; return this; }
        public Builder setMirror(boolean mirror) { this.mirror = mirror; return this; }
        public Builder setCameraId(int cameraId) { this.cameraId = cameraId; return this; }
        public Builder setBeautyMode(int beautyMode) { this.beautyMode = beautyMode; return this; }
        public Builder setOutputFile(File outputFile) { this.outputFile = outputFile; return this; }

        /**
         * The saver copies the builder's fields, so later setter calls don't change a saver that
         * is already built.
         */
        public PhotoSaver build() {
            return new PhotoSaver(this);
        }
    }
}
