package config;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.StorageUtils;

import java.io.File;

/**
 * Working directories of the photo editor: the pictures it makes (clipped and edited) live in the
 * "nice-image-processor-temp" cache directory (ImageOperationState.PROCESSOR_TEMP_DIR) until the post
 * that uploads them is sent; the editor and the publish screen clear "nice-image-process-temp" when
 * they leave.
 */
public final class AppDirs {

    public static final String PROCESS_TEMP_DIR_NAME = "nice-image-processor-temp";

    public static final File TEMP_DIR = StorageUtils.getCacheDir(NiceApplication.getAppContext(), PROCESS_TEMP_DIR_NAME);

    private AppDirs() {
    }
}
