// Stand-in for the image view interface of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core;

import android.graphics.drawable.Drawable;

public interface SketchView {
    Drawable getDrawable();
}
