package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.quaronia.utils.ScreenUtils;
import android.view.inputmethod.InputMethodManager;

/**
 * dp/px conversions and screen size, read from the application's display metrics (ScreenUtils).
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int screenWidth() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int getScreenWidthPx() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeightPx();
    }

    public static int screenHeight() {
        return ScreenUtils.getScreenHeightPx();
    }

    /**
     * Height of the part of the window that the soft keyboard covers, 0 when it is hidden or the
     * context is not an activity.
     */
    public static int getKeyboardHeight(Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        View root = ((Activity) context).getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = root.getRootView().getHeight() - visible.bottom;
        if (ScreenUtils.isNavigationBarShowing(context)) {
            covered -= ScreenUtils.getNavigationBarHeight(context);
        }
        return Math.max(0, covered);
    }

    public static int dip2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int sp2px(float sp) {
        return ScreenUtils.sp2px(sp);
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    /** Width of the text drawn at the given size in px. */
    public static float getTextWidth(String text, int textSize) {
        return ScreenUtils.getTextDisplayWidth(text, textSize);
    }

    /** The distance a sliding layer starts away from its place: one screen width. */
    public static int getDefaultOffset() {
        return ScreenUtils.getScreenWidthPx();
    }

    /** Hides the soft keyboard of the activity once its input is done. */
    public static void updateActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
