// Stand-in for the URI model of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name uri.p_2: the kind of an image URI.
package net.mikaelzero.mojito.view.sketch.core.uri;

import net.mikaelzero.mojito.view.sketch.core.Sketch;

public class p_2 {
    public final String scheme;

    private p_2(String scheme) {
        this.scheme = scheme;
    }

    /** The model of a known URI kind, else null. */
    public static p_2 g(Sketch sketch, String uri) {
        if (uri == null) return null;
        for (String s : new String[] {k_2.SCHEME, "http://", "https://", "file://", "content://", "asset://"}) {
            if (uri.startsWith(s)) return new p_2(s);
        }
        if (uri.startsWith("/")) return new p_2("file://");
        return null;
    }
}
