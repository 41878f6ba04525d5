package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quaronia.main.NiceApplication;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;

import java.io.InputStream;
import java.net.URL;

/** Loads the pictures of the stickers a video carries: local ones through the content resolver, remote ones by their address. */
public final class StickerHelper {
    private static final AbstractTexturePostProcessEngine ENGINE = new AbstractTexturePostProcessEngine() {
        @Override
        public Bitmap loadBitmap(Uri uri) {
            if (uri == null) {
                return null;
            }
            String scheme = uri.getScheme();
            try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                    ? new URL(uri.toString()).openStream()
                    : NiceApplication.getApplication().getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, BitmapDecodeOptions.create());
            } catch (Exception e) {
                return null;
            }
        }
    };

    private StickerHelper() {
    }

    /** The context the sticker filters load their pictures with: the application's. */
    public static android.content.Context getStickerContext() {
        return NiceApplication.getApplication();
    }

    public static AbstractTexturePostProcessEngine getEngine() {
        return ENGINE;
    }
}
