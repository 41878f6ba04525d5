// Stand-in for the loading drawable of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name drawable.g_2: wraps the drawable shown while loading.
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class g_2 extends DrawableWrapper {
    public g_2(Drawable wrapped) {
        super(wrapped);
    }

    /** The wrapped drawable. */
    public Drawable C() {
        return getDrawable();
    }
}
