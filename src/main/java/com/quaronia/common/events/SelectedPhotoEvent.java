/*
 * Event wrapping one Uri in a public field set at construction.
 */
package com.quaronia.common.events;

import android.net.Uri;

public class SelectedPhotoEvent {
    public Uri uri;

    public SelectedPhotoEvent(Uri uri) {
        this.uri = uri;
    }
}
