// Stand-in for the bitmap processor interface of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under the package its importer names.
package process;

import android.graphics.Bitmap;
import net.mikaelzero.mojito.view.sketch.core.Sketch;
import net.mikaelzero.mojito.view.sketch.core.request.Resize;

public interface BitmapProcessor {
    /** The processed bitmap; the input itself when nothing changes. */
    Bitmap process(Sketch sketch, Bitmap bitmap, Resize resize, boolean reuseBitmap);
}
