package unnamed;

import com.quaronia.utils.ScreenUtils;

/**
 * dp/px conversions and screen size, from the application's display metrics (ScreenUtils).
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dip2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int dp(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidthPx();
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    /** Width of the text drawn at the given size in px. */
    public static float textWidth(String text, int textSize) {
        return ScreenUtils.getTextDisplayWidth(text, textSize);
    }
}
