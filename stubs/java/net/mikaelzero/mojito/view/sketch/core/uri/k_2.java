// Stand-in for the drawable-resource URI model of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name uri.k_2.
package net.mikaelzero.mojito.view.sketch.core.uri;

public final class k_2 {
    public static final String SCHEME = "drawable://";

    private k_2() {}

    /** The URI of a drawable resource. */
    public static String j(int resId) {
        return SCHEME + resId;
    }
}
