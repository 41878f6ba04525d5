/*
 * Static helpers around the soft keyboard, date and locale formatting, package and intent lookups,
 * the clipboard, the running task, window colour, API levels and device facts. Most lookups go
 * through a system service obtained from the given Context and fall back to "", 0, an empty list
 * or a no-op when the service or data is absent. Several methods are plain aliases that forward to
 * another helper with the same arguments. The keyboard methods all end in showKeyboard or
 * hideKeyboard, which carry the null checks.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.YearClass;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Soft keyboard, locale, version and device helpers.
 */
public final class KeyboardUtils {

    /**
     * One shared generator backs nextInt for all callers.
     */
    private static final Random RANDOM = new Random();

    private KeyboardUtils() {
    }

    // ---- soft keyboard

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The input method shows only for the focused view, so focus is taken first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void show(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is closed for the window the view is attached to, found by its window
            // token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hide(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Shows or hides the keyboard of the activity's window. */
    public static void setSoftInputVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        if (visible) {
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                showKeyboard(activity, focus);
            } else {
                // With nothing focused there is no view to show the keyboard for, so the window is
                // asked to show it when it next takes input.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        } else {
            View focus = activity.getCurrentFocus();
            // The decor view stands in when nothing has focus, since any view of the window gives
            // the same window token.
            hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    /** A touch on the view (outside an input field) hides the keyboard. */
    public static void hideKeyboardOnTouch(final View view) {
        if (view == null) {
            return;
        }
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture hides the keyboard, and touches on an EditText
                // are left alone so the field can keep it open.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !(v instanceof EditText)) {
                    hideKeyboard(v.getContext(), v);
                }
                // Returning false leaves the touch unconsumed, so the view's own click and scroll
                // handling still happens.
                return false;
            }
        });
    }

    public static void bindView(Activity activity, View view) {
        hideKeyboardOnTouch(view);
    }

    public static void initSoftInput(Activity activity, View view) {
        hideKeyboardOnTouch(view);
    }

    // ---- time and locale

    public static String formatDate(long time, String pattern, Locale locale) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe and so
        // are not shared.
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }

    public static String formatTime(long time, String pattern, Locale locale) {
        return formatDate(time, pattern, locale);
    }

    public static String formatDate(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    public static Locale getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // From API 24 the configuration holds a locale list; its first entry is the primary
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    public static boolean isChineseLocale(Context context) {
        // Only the language code is compared, so both "zh-CN" and "zh-TW" count as Chinese.
        return "zh".equals(getLocale(context).getLanguage());
    }

    public static boolean isChinese(Context context) {
        return isChineseLocale(context);
    }

    // ---- versions and packages

    public static String getPackageVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package gives "" rather than null.
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return getPackageVersion(context, context.getPackageName());
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can launch.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Whether some installed app handles the URL (e.g. a scheme like "alipays://"). */
    public static boolean canOpenUrl(Context context, String url) {
        // Uri.parse does not validate the string; a malformed URL just matches no activity and
        // gives false.
        return isIntentAvailable(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copyText(Context context, String text) {
        AppUtils.copyToClipboard(context, text);
    }

    /** The text on the clipboard, where an invitation code is left for the sign-up; "" if none. */
    public static String getInvitationalCode(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" when there is no clipboard service, no clip, no item, or an item with no
        // text.
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        // Surrounding whitespace is trimmed, so a code copied with a trailing newline still
        // matches.
        return clip.getItemAt(0).getText().toString().trim();
    }

    // ---- activities

    /** Activities in the app's current task. */
    public static int getActivityCount(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for; on recent Android getRunningTasks reports just the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return 0;
        }
        return tasks.get(0).numActivities;
    }

    /** Class names known for the app's current task, the top one first, then the base one. */
    public static List<String> getTaskActivityNames(Context context) {
        List<String> names = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ActivityManager.RunningTaskInfo task = tasks.get(0);
            if (task.topActivity != null) {
                names.add(task.topActivity.getClassName());
            }
            // The base name is added only when it differs from the top one, so the list holds
            // zero, one or two names.
            if (task.baseActivity != null && !task.baseActivity.equals(task.topActivity)) {
                names.add(task.baseActivity.getClassName());
            }
        }
        return names;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This flag lets the window draw the status bar background; without it
            // setStatusBarColor has no visible effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    // ---- device

    public static boolean isHoneycombOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombOrLater() {
        return isHoneycombOrHigher();
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanOrLater() {
        return hasJellyBean();
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** TextureView needs hardware acceleration, from Android 4.0 on. */
    public static boolean isTextureViewSupported() {
        // ICE_CREAM_SANDWICH is API 14, Android 4.0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isTextureViewEnabled() {
        return isTextureViewSupported();
    }

    /** Whether the device can play the inline videos (Android 4.1 on). */
    public static boolean isEnabled() {
        // JELLY_BEAN is API 16, Android 4.1.
        return hasJellyBean();
    }

    public static boolean isSupported() {
        return AppUtils.isSupported();
    }

    /** A device of year class 2014 or newer. */
    public static boolean isHighEndDevice() {
        // Returns false while ScreenUtils.context is unset, without asking YearClass.
        return ScreenUtils.context != null && YearClass.get(ScreenUtils.context) >= 2014;
    }

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits; the size constants rise from small to xlarge, so
        // xlarge screens also count as large.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasSoftKeys(Context context) {
        return ScreenUtils.hasNavigationBar(context);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getPhoneInfo(Context context) {
        // Joins the maker and model, the Android release and this app's version name, each
        // separated by a comma and a space.
        return getDeviceName() + ", Android " + Build.VERSION.RELEASE + ", " + getVersionName(context);
    }

    /** The SIM's phone number, "" when unknown or not permitted. */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            // getLine1Number may return null when the SIM does not hold the number; this becomes
            // "".
            return number == null ? "" : number;
        } catch (SecurityException e) {
            // Without the phone permission the call throws SecurityException, which is reported as
            // "".
            return "";
        }
    }

    /** The network hints (Wi-Fi, signal) are shown while no network is reachable. */
    public static boolean shouldShowNetworkHints(Context context) {
        return !NetworkUtils.isNetworkAvailable(context);
    }

    public static int nextInt(int bound) {
        // Returns 0 to bound - 1; bound must be positive or Random throws
        // IllegalArgumentException.
        return RANDOM.nextInt(bound);
    }
}
