// Stand-in for the error tracker of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): logs the errors it is told of.
package net.mikaelzero.mojito.view.sketch.core;

import android.util.Log;
import net.mikaelzero.mojito.view.sketch.core.process.ImageProcessor;

public class ErrorTracker {
    /** A processor ran out of memory. */
    public void onProcessImageError(Throwable e, String imageUri, ImageProcessor processor) {
        Log.e("Sketch", "process " + imageUri + " failed", e);
    }
}
