/*
 * Carries a Uri with an int position and a kind, which stays KIND_PHOTO unless the public field is
 * set afterwards.
 */
package com.quaronia.main.photoeditor.event;

import android.net.Uri;

public class UriIndexEvent {
    // Type
    public static final int KIND_PHOTO = 0;
    public static final int KIND_VIDEO = 1;

    public Uri uri;
    public int position;
    public int kind = KIND_PHOTO;

    public UriIndexEvent(Uri uri, int position) {
        this.uri = uri;
        this.position = position;
    }

}
