package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Target files for photos taken with a camera: a new file in the app's pictures folder.
 */
public final class PhotoUris {

    private PhotoUris() {
    }

    public static Uri createPictureUri() throws IOException {
        File dir = StorageUtils.getFilePicDir(NiceApplication.getAppContext());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            file.createNewFile();
        }
        return Uri.fromFile(file);
    }

    /** The uri a camera app writes to; the manifest declares no FileProvider, so the file uri itself. */
    public static Uri getOutputUri(Context context, Uri pictureUri) {
        return pictureUri;
    }

    /** Adds the picture file to the gallery; returns the media uri, or null when it could not be added. */
    public static String insertImage(ContentResolver resolver, String path, String name, String description) {
        try {
            return MediaStore.Images.Media.insertImage(resolver, path, name, description);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
