package unnamed;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * Adds an image file to the system gallery.
 */
public class GalleryHelper {

    /**
     * Inserts the file at path into the media store under the given title and description.
     * Returns the new content URI as a string, or null when the file can't be read.
     */
    public static String insertImage(ContentResolver resolver, String path, String name, String description) {
        try {
            return MediaStore.Images.Media.insertImage(resolver, path, name, description);
        } catch (FileNotFoundException e) {
            Logger.e("GalleryHelper", "insertImage: " + e.getMessage());
            return null;
        }
    }
}
