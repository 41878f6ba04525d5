/*
 * Static helpers that read the default display's real size, the navigation bar height, the
 * rotation and the orientation through WindowManager and resources. Each size helper returns -1
 * when the window service is unavailable. getContentHeight subtracts the bar height from the real
 * height, so if both lookups fail, -1 minus -1 yields 0.
 */
package app.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class DisplayUtils {
    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private DisplayUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取底部虚拟按键高度
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // -1 marks a missing WindowManager, unlike the 0 returned when no bar is counted.
            return -1;
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        Point truePoint = new Point();
        defaultDisplay.getSize(point);
        defaultDisplay.getRealSize(truePoint);
        Resources resources = context.getResources();
        // If the global setting navigationbar_is_min is nonzero, report no bar before any size
        // check.
        if (Settings.Global.getInt(context.getContentResolver(),
                "navigationbar_is_min", 0) != 0) {
            return 0;
        }
        // If the framework has no such dimen, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        int navigateHeight = resources.getDimensionPixelSize(resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"));
        // The bar is counted only when the real height exceeds the usable height by more than the
        // bar height minus 10 px; e.g. with a 126 px bar, real 2400 and usable 2274 give a gap of
        // 126, which beats 116, so 126 is returned, while a gap of 0 returns 0.
        return (truePoint.y - point.y) > (navigateHeight - 10) ? navigateHeight : 0;
    }

    /**
     * 获取手机实际高度
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize includes system decorations such as the navigation bar, unlike getSize.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 获取手机实际宽度
     */
    public static int getRealWidth(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * 获取手机内容实际高度
     */
    public static int getContentHeight(Context context) {
        // E.g. a real height of 2400 with a 126 px bar gives 2274; when the bar is hidden or
        // minimised the result is the full 2400.
        return getRealHeight(context) - getNavigationBarHeight(context);
    }

    public static int getRotationDegrees(@NonNull final Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        // Maps the Surface rotation constants to degrees; any other value falls back to 0.
        switch (rotation) {
            case Surface.ROTATION_0: // portrait
                return 0;
            case Surface.ROTATION_90: // landscape
                return 90;
            case Surface.ROTATION_180: //portrait
                return 180;
            case Surface.ROTATION_270: // landscape
                return 270;
            default:
                return 0;
        }
    }

    /**
     * isLandscape and isPortrait can both be false, e.g. when the orientation is
     * ORIENTATION_UNDEFINED.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
