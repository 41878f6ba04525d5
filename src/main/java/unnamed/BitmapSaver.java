package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a BitmapEditor's picture to a file as a JPEG. */
public class BitmapSaver {

    /** Told where the picture was written, or why it wasn't. */
    public interface SaveCallback {
        void onSaved(File saveFile);

        void onError(Exception e);
    }

    private static final BitmapSaver INSTANCE = new BitmapSaver();

    public static BitmapSaver getInstance() {
        return INSTANCE;
    }

    /** Writes editor's picture to file at quality (0-100). */
    public void save(BitmapEditor editor, File file, int quality, SaveCallback callback) {
        Bitmap bitmap = editor.getBitmap();
        if (bitmap == null) {
            callback.onError(new IllegalStateException("no picture to save"));
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("could not compress picture");
            }
        } catch (IOException e) {
            callback.onError(e);
            return;
        }
        callback.onSaved(file);
    }
}
