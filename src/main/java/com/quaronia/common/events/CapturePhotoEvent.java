/*
 * Event object holding one public Uri, set at construction.
 */
package com.quaronia.common.events;

import android.net.Uri;

public class CapturePhotoEvent {

    public Uri uri;

    public CapturePhotoEvent(Uri uri) {
        this.uri = uri;
    }
}
