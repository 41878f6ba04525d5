// Stand-in for the bitmap drawable of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name drawable.b_2: shows a cached bitmap and says where it came from.
package net.mikaelzero.mojito.view.sketch.core.drawable;

import android.graphics.drawable.BitmapDrawable;
import net.mikaelzero.mojito.view.sketch.core.request.ImageFrom;

public class b_2 extends BitmapDrawable {
    public final h_2 refBitmap;
    public final ImageFrom imageFrom;

    @SuppressWarnings("deprecation")
    public b_2(h_2 refBitmap, ImageFrom imageFrom) {
        super(refBitmap.getBitmap());
        this.refBitmap = refBitmap;
        this.imageFrom = imageFrom;
    }
}
