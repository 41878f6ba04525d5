// Stand-in for the Aliyun short-video SDK's ScreenUtils (com.aliyun.common.utils, not served): real screen sizes.
package com.aliyun.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {}

    /** Full screen width in pixels, system bars included. */
    public static int getRealWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }
}
