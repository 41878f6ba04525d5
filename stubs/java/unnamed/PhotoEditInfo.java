/*
 * Plain value holder: build copies the Builder's fields as they stand, with no checks, so any
 * field never set stays null, false or zero.
 */
package unnamed;

import android.graphics.Bitmap;

import com.quaronia.nicevideo.util.Size;

import java.io.File;

/**
 * Stand-in for the story engine's description of a shot picture (size, JPEG bytes or frame, the
 * camera, beauty and lens it was taken with, the file it is written to), made by its Builder.
 */
public class PhotoEditInfo {

    public final Size size;
    public final byte[] data;
    public final Bitmap bitmap;
    public final boolean useLocalBeauty;
    public final int cameraId;
    public final int beautyMode;
    public final LensElement lensElement;
    public final File outputFile;

    private PhotoEditInfo(Builder b) {
        size = b.size;
        data = b.data;
        bitmap = b.bitmap;
        useLocalBeauty = b.useLocalBeauty;
        cameraId = b.cameraId;
        beautyMode = b.beautyMode;
        lensElement = b.lensElement;
        outputFile = b.outputFile;
    }

    public static class Builder {
        private Size size;
        private byte[] data;
        private Bitmap bitmap;
        private boolean useLocalBeauty;
        private int cameraId;
        private int beautyMode;
        private LensElement lensElement;
        private File outputFile;

        public Builder setSize(Size size) { this.size = size; return this; }
        public Builder setData(byte[] data) { this.data = data; return this; }
        public Builder setBitmap(Bitmap bitmap) { this.bitmap = bitmap; return this; }
        public Builder setUseLocalBeauty(boolean useLocalBeauty) { this.useLocalBeauty = useLocalBeauty; return this; }
        public Builder setCameraId(int cameraId) { this.cameraId = cameraId; return this; }
        public Builder setBeautyMode(int beautyMode) { this.beautyMode = beautyMode; return this; }
        public Builder setLensElement(LensElement lensElement) { this.lensElement = lensElement; return this; }
        public Builder setOutputFile(File outputFile) { this.outputFile = outputFile; return this; }

        public PhotoEditInfo build() {
            return new PhotoEditInfo(this);
        }
    }
}
