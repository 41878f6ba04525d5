// Stand-in for the entry class of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): one instance per process, holding the configuration.
package net.mikaelzero.mojito.view.sketch.core;

import android.content.Context;

public final class Sketch {
    private static volatile Sketch instance;
    private final Configuration configuration;

    private Sketch(Context context) {
        configuration = new Configuration(context.getApplicationContext());
    }

    public static Sketch with(Context context) {
        if (instance == null) {
            synchronized (Sketch.class) {
                if (instance == null) instance = new Sketch(context);
            }
        }
        return instance;
    }

    /** The configuration. */
    public Configuration getConfiguration() {
        return configuration;
    }
}
