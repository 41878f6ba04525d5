package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * The path a player opens for a media address: a bare local path becomes a file:// URI, any
 * address with a scheme is used as it is.
 */
public class MediaSourceFactory {

    public static String create(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String path = url.trim();
        if (path.startsWith("/")) {
            return Uri.fromFile(new File(path)).toString();
        }
        return path;
    }
}
