package com.quaronia.common.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {
    /** True when the view is shown and at least part of it is on screen. */
    public static boolean isVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        return view.getLocalVisibleRect(new Rect());
    }
}
