// Stand-in for the resize request of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name request.i0_2.
package net.mikaelzero.mojito.view.sketch.core.request;

public class i0_2 {
    public final int width;
    public final int height;

    public i0_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String getKey() {
        return "Resize(" + width + "x" + height + ")";
    }
}
