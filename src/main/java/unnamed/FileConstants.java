package unnamed;

import com.quaronia.utils.StorageUtils;

import java.io.File;

/**
 * Where the photo editor writes its edited pictures: a folder of the app's own files.
 */
public final class FileConstants {

    public static final File OUTPUT_FILE = StorageUtils.getDir("photoedit");

    private FileConstants() {
    }
}
