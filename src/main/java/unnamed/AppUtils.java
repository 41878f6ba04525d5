package unnamed;

import android.os.Build;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The SDK level of the running system; the generated activities compare it before routing the
     * back key to onBackPressed by hand.
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
