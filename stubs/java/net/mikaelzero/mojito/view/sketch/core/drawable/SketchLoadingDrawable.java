// Stand-in for the loading drawable of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): wraps the drawable shown while loading.
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class SketchLoadingDrawable extends DrawableWrapper {
    public SketchLoadingDrawable(Drawable wrapped) {
        super(wrapped);
    }

    /** The wrapped drawable. */
    public Drawable getWrappedDrawable() {
        return getDrawable();
    }
}
