package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.quaronia.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Copies a made story into the phone's gallery (the camera folder) and tells the media scanner.
 */
public final class MediaFileUtils {

    private MediaFileUtils() {
    }

    /**
     * @param injectMetaData whether the copy is a picture the scanner reads as one (a photo story);
     *                       a video story's copy is scanned as a video
     */
    public static void copyToGallery(Context context, Uri uri, boolean injectMetaData) throws IOException {
        File src = new File(uri.getPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File dst = new File(dir, src.getName());
        if (!FileUtils.copyFile(src, dst)) {
            throw new IOException("cannot copy " + src + " to " + dst);
        }
        MediaScannerConnection.scanFile(context, new String[] {dst.getAbsolutePath()},
                new String[] {injectMetaData ? "image/jpeg" : "video/mp4"}, null);
    }
}
