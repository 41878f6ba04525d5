package unnamed;

import android.net.Uri;

/** Tells a sticker bundled in the app's assets (asset:///path) from one to load. */
public final class UriUtils {
    private UriUtils() {
    }

    public static boolean isAssetUri(Uri uri) {
        return uri != null && "asset".equals(uri.getScheme());
    }
}
