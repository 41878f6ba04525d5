// Stand-in for Toaster (com.hjq.toast, not served): shows the text as an Android Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    /** Sees every toast first; returning true drops it. */
    public interface Interceptor {
        boolean intercept(ToastParams params);
    }

    private static Application sApp;
    private static Interceptor sInterceptor;
    private static Object sStyle;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Toaster() {}

    public static void init(Application application) {
        sApp = application;
    }

    public static void setInterceptor(Interceptor interceptor) {
        sInterceptor = interceptor;
    }

    /**
     * This stub only stores the style and hands it back; Toaster applies it to the toasts it
     * shows.
     */
    public static void setStyle(Object style) {
        sStyle = style;
    }

    public static Object getStyle() {
        return sStyle;
    }

    public static void show(int id) {
        if (sApp == null) return;
        try {
            show(sApp.getResources().getText(id));
        } catch (Exception e) {
            show(String.valueOf(id));
        }
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        ToastParams params = new ToastParams();
        params.text = text;
        params.duration = text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (sApp == null || (sInterceptor != null && sInterceptor.intercept(params))) return;
        Runnable r = () -> Toast.makeText(sApp, params.text, params.duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else HANDLER.post(r);
    }
}
