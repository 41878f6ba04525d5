package common.ui.toast;

import com.hjq.toast.Toaster;

/**
 * Shows a short toast, from a string resource or a text (through Toaster).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showResource(int resId) {
        Toaster.show(resId);
    }

    public static void showText(CharSequence text) {
        Toaster.show(text);
    }

    public static void show(int resId) {
        showResource(resId);
    }

    public static void show(CharSequence text) {
        showText(text);
    }

    public static void showToast(int resId) {
        showResource(resId);
    }

    public static void showMessage(CharSequence text) {
        showText(text);
    }
}
