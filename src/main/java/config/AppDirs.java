package config;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.StorageUtils;

import java.io.File;

/**
 * Working directories of the photo editor: temporary files of image processing live in the
 * "nice-image-process-temp" cache directory.
 */
public final class AppDirs {

    public static final String PROCESS_TEMP_DIR_NAME = "nice-image-process-temp";

    public static final File TEMP_DIR = StorageUtils.getCacheDir(NiceApplication.getAppContext(), PROCESS_TEMP_DIR_NAME);

    private AppDirs() {
    }
}
