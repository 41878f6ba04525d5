// Stand-in for the shape size of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.request;

public class ShapeSize {
    public final int width;
    public final int height;

    public ShapeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
