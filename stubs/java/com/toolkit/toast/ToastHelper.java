// Stand-in for com.toolkit.toast.ToastHelper (not served, no public source known): shows a text or string resource
// through the Toaster stand-in.
package com.toolkit.toast;

import android.content.Context;
import com.hjq.toast.Toaster;

public final class ToastHelper {
    private ToastHelper() {}

    public static void showText(CharSequence text) {
        Toaster.show(text);
    }

    public static void showRes(int resId) {
        Toaster.show(resId);
    }

    public static void show(Context context, CharSequence text) {
        Toaster.show(text);
    }
}
