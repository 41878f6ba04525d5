package com.quaronia.main.ui;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Helpers for text views.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Shows s as the hint of an emptied view; a text longer than maxLength characters is cut to
     * maxLength and ends with an ellipsis.
     */
    public static void setTextOrHint(TextView textView, String s, int maxLength) {
        if (textView == null) {
            return;
        }
        textView.setText("");
        if (!TextUtils.isEmpty(s) && maxLength > 0 && s.length() > maxLength) {
            s = s.substring(0, maxLength) + "…";
        }
        textView.setHint(s);
    }
}
