/*
 * Label with primary and secondary text and expanded and selectable flags, all held in public
 * fields.
 */
package com.quaronia.main.shop.enumerable;

import android.text.TextUtils;

public class ShopLabel {

    public String secondaryText;
    public String primaryText;

    public boolean expanded;

    public boolean selectable;

    public ShopLabel() {
    }

    public ShopLabel(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * The getters return an empty string for null text, but the public fields themselves can still
     * hold null.
     */
    public String getSecondaryText() {
        return TextUtils.isEmpty(secondaryText) ? "" : secondaryText;
    }

    public String getPrimaryText() {
        return TextUtils.isEmpty(primaryText) ? "" : primaryText;
    }
}
