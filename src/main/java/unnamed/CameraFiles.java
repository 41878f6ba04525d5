package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The file a camera app writes a new photo to: a new file in the app's pictures folder.
 */
public final class CameraFiles {

    private CameraFiles() {
    }

    public static File createImageFile() throws IOException {
        return new File(PhotoUris.createPictureUri().getPath());
    }
}
