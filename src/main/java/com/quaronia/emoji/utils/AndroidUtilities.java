/*
 * Helpers for the emoji views: converting between dp and pixels with cached scale factors, copying
 * a stream into a file, and comparing ints. The dp and px scale factors are worked out on first
 * use and kept in static fields, so later calls reuse the first display density they read.
 */
package com.quaronia.emoji.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AndroidUtilities {
    public static int statusBarHeight = 0;
    public static int leftBaseline;
    public static boolean usingHardwareInput;
    public static Point displaySize = new Point();
    public static Integer photoSize = null;
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    private static float SCREEN_ONE_DP_TO_PX = -1.0f;
    private static float SCREEN_ONE_PX_TO_DP = -1.0f;
    private static int adjustOwnerClassGuid = 0;
    /**
     * Maps each requested dp value to its computed pixel count, so repeated sizes skip the
     * multiplication.
     */
    private static final Map<Float, Integer> DP_TO_PX_CACHE = new HashMap<>(50);


    /**
     * Reads and writes in 4 KB chunks until read returns zero or less, yielding the thread between
     * chunks. Only the output stream is closed here, even on failure. The method returns true or
     * throws.
     */
    public static boolean copyFile(InputStream sourceFile, File destFile) throws IOException {
        OutputStream out = new FileOutputStream(destFile);
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = sourceFile.read(buf)) > 0) {
                Thread.yield();
                out.write(buf, 0, len);
            }
        } finally {
            out.close();
        }
        return true;
    }

    /**
     * The 1 dp factor comes from the system display metrics on the first call and is truncated
     * when multiplied. For example, with a factor of 2.75, 10 dp gives 27.5, which is stored and
     * returned as 27.
     */
    public static int dp2px(float dp) {
        if (DP_TO_PX_CACHE.containsKey(dp)) {
            return DP_TO_PX_CACHE.get(dp);
        }
        if (SCREEN_ONE_DP_TO_PX < 0) {
            SCREEN_ONE_DP_TO_PX = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
        }
        int pixel = (int) (SCREEN_ONE_DP_TO_PX * dp);
        DP_TO_PX_CACHE.put(dp, pixel);
        return pixel;
    }

    /**
     * The factor is 160 divided by densityDpi and is taken from the first context passed. For
     * example, at 480 dpi the factor is 1/3, so 100 px becomes 33.
     */
    public static int px2dp(Context context, float pxValue) {
        if (SCREEN_ONE_PX_TO_DP < 0) {
            final float scale = context.getResources().getDisplayMetrics().densityDpi;
            SCREEN_ONE_PX_TO_DP = 1 / (scale / DisplayMetrics.DENSITY_DEFAULT);
        }
        return (int) (SCREEN_ONE_PX_TO_DP * pxValue);
    }

    public static int compare(int lhs, int rhs) {
        return lhs == rhs ? 0 : (lhs > rhs ? 1 : -1);
    }

}
