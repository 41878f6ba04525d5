package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decode options for a camera picture: full colour, sample size 1 until the caller sets one. */
public class BitmapDecodeOptions {

    public static BitmapFactory.Options create() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        return options;
    }
}
