package com.quaronia.main.shop.base.utils;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns the image links and colours that shop payloads carry into a Uri and a colour int.
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /**
     * A null link gives an empty Uri.
     */
    public static Uri parseUri(String url) {
        return Uri.parse(url == null ? "" : url);
    }

    /**
     * Colours come with or without the leading '#', e.g. "ff0000" or "#ff0000". An empty or
     * unparsable colour gives transparent.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
