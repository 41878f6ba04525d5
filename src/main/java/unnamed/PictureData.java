package unnamed;

import android.util.Size;

/** A taken picture: its JPEG bytes, the rotation (degrees) it is to be shown at, and its size. */
public class PictureData {
    private final byte[] data;
    private final int orientation;
    private final Size size;

    public PictureData(byte[] data, int orientation, Size size) {
        this.data = data;
        this.orientation = orientation;
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public int getOrientation() {
        return orientation;
    }

    public Size getSize() {
        return size;
    }
}
