/*
 * Static answers about the device, locale, screen and installed packages, read from Android's
 * Build, Configuration and DisplayMetrics or passed through to KeyboardUtils. The screen checks
 * read the context held by ScreenUtils, so that must be set before any of them is called. Several
 * public names lead to the same call: three hide the keyboard and two check an intent.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;

import com.quaronia.utils.ScreenUtils;

import java.util.List;
import java.util.Random;

/**
 * Device, screen and package checks the screens choose their set-up by, and keyboard helpers.
 */
public final class ConfigUtils {

    /**
     * One shared generator for random(), unseeded, so values differ between runs.
     */
    private static final Random RANDOM = new Random();

    /**
     * Only static members; no instances.
     */
    private ConfigUtils() {
    }

    // ---- keyboard

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    // ---- packages and intents

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return KeyboardUtils.isIntentAvailable(context, intent);
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return KeyboardUtils.isIntentAvailable(context, intent);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only path to false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersion(Context context) {
        return KeyboardUtils.getVersionName(context);
    }

    /** The URI of a file in the app's assets, e.g. asset:///watermark.png. */
    public static Uri getAssetUri(String path) {
        return Uri.parse("asset:///" + path);
    }

    /** The shared-preferences file of the app's own settings. */
    public static String getSpName(Context context) {
        // A package named a.b gives a.b_preferences.
        return context.getPackageName() + "_preferences";
    }

    /**
     * Matches this process's pid against the running process list; returns null when the
     * ActivityManager is missing, the list is null or no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    // ---- language

    public static boolean isChineseLanguage(Context context) {
        return KeyboardUtils.isChineseLocale(context);
    }

    /** The alternate (non-Chinese) titles are used outside the Chinese locale. */
    public static boolean useAltTitle(Context context) {
        return !KeyboardUtils.isChineseLocale(context);
    }

    // ---- screen

    private static DisplayMetrics metrics() {
        return ScreenUtils.context.getResources().getDisplayMetrics();
    }

    public static boolean isSmallScreen() {
        // screenLayout packs several fields, so the mask keeps only the size bits before the
        // compare.
        int size = ScreenUtils.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    /** hdpi (240 dpi) or less. */
    public static boolean isLowDensity() {
        return metrics().densityDpi <= DisplayMetrics.DENSITY_HIGH;
    }

    /** Less than 640dp high. */
    public static boolean isShortScreen() {
        DisplayMetrics dm = metrics();
        // Pixels over density give dp: 1280px at density 2.0 is 640dp, not short, while 1184px at
        // 2.0 is 592dp, short.
        return dm.heightPixels / dm.density < 640;
    }

    /** Less than 720px wide. */
    public static boolean isLowResolution() {
        // widthPixels follows the current orientation, so in landscape this compares the longer
        // side.
        return metrics().widthPixels < 720;
    }

    public static boolean isStatusBarTransparentSupported() {
        // KitKat is API 19, Lollipop 21 and M 23; each check is a plain SDK compare.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isStatusBarTintSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLightStatusBarSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // ---- rendering

    /** The SurfaceView like animation is used on stronger devices, the plain view elsewhere. */
    public static boolean useSurfaceLikeView() {
        return KeyboardUtils.isHighEndDevice();
    }

    /** A TextureView's Surface is released with its texture from Android 5.0 on. */
    public static boolean shouldReleaseSurface() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static int random(int bound) {
        // The result lies in 0 to bound minus 1; a bound of zero or less makes nextInt throw
        // IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }
}
