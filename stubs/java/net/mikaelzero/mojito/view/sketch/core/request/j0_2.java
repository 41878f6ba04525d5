// Stand-in for the shape size of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name request.j0_2.
package net.mikaelzero.mojito.view.sketch.core.request;

public class j0_2 {
    public final int width;
    public final int height;

    public j0_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
