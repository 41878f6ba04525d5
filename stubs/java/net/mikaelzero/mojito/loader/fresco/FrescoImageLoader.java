// Stand-in for Mojito's Fresco loader (net.mikaelzero.mojito.loader.fresco, not served): the viewer's pages load
// their images through Fresco, which the app initialises itself.
package net.mikaelzero.mojito.loader.fresco;

import android.content.Context;

public class FrescoImageLoader {
    public final Context context;

    private FrescoImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FrescoImageLoader with(Context context) {
        return new FrescoImageLoader(context);
    }
}
