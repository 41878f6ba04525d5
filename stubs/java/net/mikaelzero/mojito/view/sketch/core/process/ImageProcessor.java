// Stand-in for the bitmap processor interface of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.process;

import android.graphics.Bitmap;
import net.mikaelzero.mojito.view.sketch.core.Sketch;
import net.mikaelzero.mojito.view.sketch.core.request.Resize;

public interface ImageProcessor {
    /** The processed bitmap; the input itself when nothing changes. */
    Bitmap process(Sketch sketch, Bitmap bitmap, Resize resize, boolean lowQualityImage);
}
