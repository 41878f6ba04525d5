package com.quaronia.main.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon tint of an activity's window. "Dark" and "light" in the method names
 * both mean dark icons on a light bar (the platform's light status bar). A null activity, as a
 * detached fragment hands in, is ignored.
 */
public class StatusBarUtil {

    StatusBarUtil() {
    }

    /**
     * The main page draws under a transparent status bar.
     */
    public static void setStatusBar(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Content is laid out under the status bar, which is made fully transparent.
     */
    public static void setTransparent(Activity activity) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparent(activity);
    }

    /**
     * Back to the theme's layout: content below an opaque status bar with light icons.
     */
    public static void resetStatusBar(Activity activity) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        window.setStatusBarColor(a.getColor(0, window.getStatusBarColor()));
        a.recycle();
        setLightStatusBar(activity, false);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = getWindow(activity);
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * dark true shows dark status bar icons and text (for a light bar), false light ones.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        Window window = getWindow(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    private static Window getWindow(Activity activity) {
        return activity == null ? null : activity.getWindow();
    }
}
