// Stand-in for the URI model of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): the kind of an image URI.
package net.mikaelzero.mojito.view.sketch.core.uri;

import net.mikaelzero.mojito.view.sketch.core.Sketch;

public class UriModel {
    public final String scheme;

    private UriModel(String scheme) {
        this.scheme = scheme;
    }

    /** The model of a known URI kind, else null. */
    public static UriModel match(Sketch sketch, String uri) {
        if (uri == null) return null;
        for (String s : new String[] {DrawableUriModel.SCHEME, "http://", "https://", "file://", "content://", "asset://"}) {
            if (uri.startsWith(s)) return new UriModel(s);
        }
        if (uri.startsWith("/")) return new UriModel("file://");
        return null;
    }
}
