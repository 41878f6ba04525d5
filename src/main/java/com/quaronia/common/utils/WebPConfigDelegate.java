package com.quaronia.common.utils;

import android.net.Uri;

/**
 * Gives the WebP form of an image uri. The image hosts the app uses serve the uri as it is, so the
 * uri is returned unchanged (null for null).
 */
public class WebPConfigDelegate {
    public static Uri getWebpUri(Uri uri) {
        return uri;
    }
}
