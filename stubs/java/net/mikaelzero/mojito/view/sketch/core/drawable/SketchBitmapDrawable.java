// Stand-in for the bitmap drawable of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served): shows a cached bitmap and says where it came from.
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.graphics.drawable.BitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.request.ImageFrom;

public class SketchBitmapDrawable extends BitmapDrawable {
    public final SketchRefBitmap refBitmap;
    public final ImageFrom imageFrom;

    @SuppressWarnings("deprecation")
    public SketchBitmapDrawable(SketchRefBitmap refBitmap, ImageFrom imageFrom) {
        super(refBitmap.getBitmap());
        this.refBitmap = refBitmap;
        this.imageFrom = imageFrom;
    }
}
