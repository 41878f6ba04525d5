package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.quaronia.utils.ScreenUtils;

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
}
