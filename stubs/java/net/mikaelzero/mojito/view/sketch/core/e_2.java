// Stand-in for the image view interface of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name e_2.
package net.mikaelzero.mojito.view.sketch.core;

import android.graphics.drawable.Drawable;

public interface e_2 {
    Drawable getDrawable();
}
