// Stand-in for the resize request of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.request;

public class Resize {
    public final int width;
    public final int height;

    public Resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String getKey() {
        return "Resize(" + width + "x" + height + ")";
    }
}
