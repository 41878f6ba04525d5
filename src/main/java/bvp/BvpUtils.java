/*
 * Static helpers for gated logging, dp-to-pixel conversion and integer arithmetic, with one static
 * flag, set through setEnabled, deciding whether log forwards anything.
 */
package bvp;

import android.content.res.Resources;

public class BvpUtils {

    private static final String TAG = "BVP";

    private static boolean enabled;

    public static void log(String msg) {
        if (!isEnabled()) {
            return;
        }
        logOut(TAG, msg);
    }

    public static int dpToPx(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to nearest: density 2.0 and dp
        // 1.3 give 3.1, so 3.
        return (int) (px + 0.5F);
    }

    public static int paddingTo500(int dataLen) {
        // Largest multiple of dataLen not above 500, e.g. 3 gives 498; zero throws
        // ArithmeticException.
        return 500 - (500 % dataLen);
    }

    public static int positiveModulo(int x, int modulo) {
        if (modulo == 0) {
            return 0;
        }
        // Maps x=-1, modulo=5 to 4; stays in range for x down to -modulo.
        return (x + modulo) % modulo;
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static void logOut(String tag, String message) {
        isEnabled();
    }

    public static void setEnabled(boolean enabled) {
        BvpUtils.enabled = enabled;
    }
}
