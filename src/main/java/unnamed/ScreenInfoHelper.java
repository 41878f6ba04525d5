package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Reads the physical size of the display in inches (the full display, bars included) and hands it
 * to the callback on the caller's thread.
 */
public final class ScreenInfoHelper {

    private ScreenInfoHelper() {
    }

    public interface Callback {
        void onReady(ScreenSize size);
    }

    public static class ScreenSize {
        /** Width and height in inches. */
        public double width;
        public double height;

        public ScreenSize(double width, double height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void load(Context context, Callback callback) {
        if (context == null || callback == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        if (metrics.xdpi <= 0 || metrics.ydpi <= 0) {
            return;
        }
        callback.onReady(new ScreenSize(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi));
    }
}
