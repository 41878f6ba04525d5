/*
 * Static helpers for the screen: dp, sp and px conversions, screen and status bar sizes, text
 * width, the active network's type, hiding the soft keyboard and toggling the title bar's back
 * button. Many methods are aliases that forward to one implementation, so aliases of the same form
 * give the same result. For example, dpToPx, dipToPx, dip2px and dp with a Context all reach
 * dp2px(Context, float), and their float-only forms all reach ScreenUtils.dp2px.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quaronia.main.R;

import com.quaronia.utils.ScreenUtils;

/**
 * Screen size and dp/px conversions. The forms that take a Context use that context's display
 * metrics; the others use the application's (ScreenUtils).
 */
public class DisplayUtils {

    /**
     * Reads the metrics from the given context's resources, so a context with its own
     * configuration gives its own density and size.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * applyDimension multiplies dp by the density, and adding 0.5 before the cast rounds to the
     * nearest pixel: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1, so 21. For negative dp the
     * cast truncates toward zero: -20.6 + 0.5 = -20.1 gives -20.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f);
    }

    public static int dp2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeightPx();
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * The two amounts are added before converting, so rounding happens once: 0.3 + 0.3 dp at
     * density 1.0 gives 0.6 + 0.5 = 1.1, so 1. Converting each amount separately would give 0 + 0.
     */
    public static int dpToPx(Context context, float dp, float extraDp) {
        return dp2px(context, dp + extraDp);
    }

    public static int dp(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int floatDpToPx(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int sp2px(float sp) {
        return ScreenUtils.sp2px(sp);
    }

    /** Pixels to dp, rounded down. */
    public static int px2dp(float px) {
        return (int) ScreenUtils.px2dp(px);
    }

    public static int pxToDp(Context context, float px) {
        // Divides by the density and truncates, without dp2px's half-pixel rounding: 25 px at
        // density 2.0 gives 12.5, so 12.
        return (int) (px / metrics(context).density);
    }

    public static int getScreenWidthPx() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int screenWidth() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int getViewportWidth() {
        return ScreenUtils.getScreenWidthPx();
    }

    /** Screen height less the status bar. */
    public static int getAvailableHeight() {
        return ScreenUtils.getScreenHeightPx() - ScreenUtils.getStatusBarHeight();
    }

    public static Point getScreenSize(Context context) {
        // Both sides come from one metrics object, so width and height belong to the same
        // snapshot.
        DisplayMetrics dm = metrics(context);
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    /** Width of the text drawn at the given size in px. */
    public static float getTextWidth(String text, int textSize) {
        return ScreenUtils.getTextDisplayWidth(text, textSize);
    }

    public static float measureTextWidth(String text, int textSize) {
        return ScreenUtils.getTextDisplayWidth(text, textSize);
    }

    public static int getTextWidth(TextPaint paint, String text, float textSize) {
        return ScreenUtils.getTextWidth(paint, text, textSize);
    }

    /** The active network's type (ConnectivityManager.TYPE_* + 1), 0 when there is none. */
    public static int getNetworkType(Context context) {
        // A null context gives the same 0 as having no network.
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // The +1 keeps TYPE_MOBILE (0) apart from the 0 meaning none, so mobile gives 1 and
        // TYPE_WIFI (1) gives 2.
        return info.getType() + 1;
    }

    /** Hides the soft keyboard from the activity's focused view (or its window). */
    public static void hideKeyboard(Context context) {
        // Only an Activity has a window to take a token from, so any other context does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the activity's window, so the
        // keyboard can still be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context) {
        hideKeyboard(context);
    }

    public static void hideSoftKeyboard(Context context) {
        hideKeyboard(context);
    }

    public static void dismissKeyboard(Context context) {
        hideKeyboard(context);
    }

    public static void dismiss(Context context) {
        hideKeyboard(context);
    }

    /** Hides the keyboard before the window is left for another screen. */
    public static void prepareWindow(Context context) {
        hideKeyboard(context);
    }

    /** Enables or disables the title bar's back button (R.id.titlebar_return). */
    public static void setBackEnabled(Activity activity, boolean enabled) {
        // When the layout has no such view, the call does nothing.
        View back = activity.findViewById(R.id.titlebar_return);
        if (back != null) {
            back.setEnabled(enabled);
        }
    }
}
