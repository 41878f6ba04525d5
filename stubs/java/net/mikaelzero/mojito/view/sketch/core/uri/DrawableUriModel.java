// Stand-in for the drawable-resource URI model of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.uri;

public final class DrawableUriModel {
    public static final String SCHEME = "drawable://";

    private DrawableUriModel() {}

    /** The URI of a drawable resource. */
    public static String makeUri(int resId) {
        return SCHEME + resId;
    }
}
