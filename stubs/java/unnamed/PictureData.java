package unnamed;

/**
 * Stand-in for the camera library's shot: the JPEG bytes, how far they are to be turned, and the
 * picture's size.
 */
public class PictureData {

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final byte[] data;
    private final int rotation;
    private final Size size;

    public PictureData(byte[] data, int rotation, Size size) {
        this.data = data;
        this.rotation = rotation;
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public int getRotation() {
        return rotation;
    }

    /** The rotation under the name the square camera (glcamera) reads. */
    public int getOrientation() {
        return rotation;
    }

    public Size getSize() {
        return size;
    }
}
