/*
 * Shows toasts through the Toaster library. Every show, showToast, showText, showRes and
 * showMessage overload ends in one Toaster.show call. A resource id is either passed on as an id
 * or first turned into text with the given context.
 */
package com.quaronia.main.views;

import android.content.Context;

import com.hjq.toast.Toaster;

/**
 * Short toasts from a string resource or a text, shown through Toaster (which holds the
 * application context, so a passed context is only used to resolve the resource). makeText
 * prepares one to show later.
 */
public class ToastUtils {

    private final CharSequence text;

    private ToastUtils(CharSequence text) {
        this.text = text;
    }

    /**
     * The resource text is read at this point, not when show is called. The duration argument is
     * not used.
     */
    public static ToastUtils makeText(Context context, int resId, int duration) {
        return new ToastUtils(context.getText(resId));
    }

    public static ToastUtils makeText(Context context, CharSequence text, int duration) {
        return new ToastUtils(text);
    }

    public void show() {
        Toaster.show(text);
    }

    /**
     * Passes the bare resource id, so Toaster resolves it itself, without any caller context.
     */
    public static void show(int resId) {
        Toaster.show(resId);
    }

    public static void show(CharSequence text) {
        Toaster.show(text);
    }

    /**
     * Resolves the resource with the caller's context and shows the resulting text.
     */
    public static void show(Context context, int resId) {
        Toaster.show(context.getText(resId));
    }

    public static void show(Context context, CharSequence text) {
        Toaster.show(text);
    }

    /**
     * This overload and all the later ones only forward to the matching show overload.
     */
    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }
}
