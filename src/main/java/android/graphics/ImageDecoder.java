/*
 * Declares native decode signatures that turn a File Source into a Bitmap or Drawable, but the
 * static initializer always throws NoClassDefFoundError, so any use that initializes the class
 * fails. The if (true) is needed because Java rejects a static initializer that cannot complete
 * normally.
 */
package android.graphics;

import android.annotation.NonNull;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;

public final class ImageDecoder implements AutoCloseable {
    // placeholder class: loading it always fails
    static {
        if (true) {
            throw new NoClassDefFoundError();
        }
    }

    @NonNull
    public static native Source createSource(@NonNull File file);

    @NonNull
    public static native Bitmap decodeBitmap(@NonNull Source src) throws IOException;

    @NonNull
    public static native Bitmap decodeBitmap(@NonNull Source src, @NonNull ImageDecoder$OnHeaderDecodedListener listener) throws IOException;

    @NonNull
    public static native Drawable decodeDrawable(@NonNull Source src, @NonNull ImageDecoder$OnHeaderDecodedListener listener) throws IOException;

    @Override
    public native void close();
}
