// Stand-in for the image attributes of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.decode;

public class ImageAttrs {
    public final String mimeType;
    public final int width;
    public final int height;
    public final int exifOrientation;

    public ImageAttrs(String mimeType, int width, int height, int exifOrientation) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.exifOrientation = exifOrientation;
    }
}
