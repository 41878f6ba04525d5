/*
 * Each method passes straight to the View setter of the same name with no checks, so a null view
 * throws NullPointerException.
 */
package com.quaronia.ui.helpers;

import android.view.View;

/**
 * Static setters for a view's transform properties.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setRotation(View view, float rotation) {
        view.setRotation(rotation);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
