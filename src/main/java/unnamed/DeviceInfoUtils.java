package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.Locale;

/**
 * Keyboard, locale and status-bar facts of the device.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static void hideKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void hideSoftInput(Context context, View view) {
        KeyboardUtils.hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        KeyboardUtils.showKeyboard(context, view);
    }

    public static Locale getLocale(Context context) {
        return KeyboardUtils.getLocale(context);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return KeyboardUtils.isIntentAvailable(context, intent);
    }

    public static String getPhoneNumber(Context context) {
        return KeyboardUtils.getPhoneNumber(context);
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isLollipopOrAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Stores the login state (0: logged out). */
    public static void setLoginState(Context context, int state) {
        LocalDataPrvdr.set("login_state", state);
    }

    /** The content can be drawn under a translucent status bar (Android 4.4 on). */
    public static boolean isImmersiveStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** The status bar icons can be made dark (Android 6.0 on). */
    public static boolean canDarkenStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** MIUI's own light status bar mode. */
    public static boolean hasLightStatusBarMode() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Flyme's own dark status bar icon mode. */
    public static boolean hasDarkStatusBarMode() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Dark status bar icons over the view's light header, where the system can draw them. */
    public static void adjustStatusBar(Context context, View view) {
        if (view != null && canDarkenStatusBar()) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
