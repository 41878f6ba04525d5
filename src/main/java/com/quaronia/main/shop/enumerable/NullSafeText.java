/*
 * Turns null into an empty string; any other string is returned unchanged.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

public class NullSafeText {

    public static String nullToEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
