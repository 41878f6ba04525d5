/*
 * Holds one Uri, which stays null until setUri is called. setUri returns this, so calls can be
 * chained.
 */
package com.quaronia.main.helpers.events;

import android.net.Uri;

public class UriEvent {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public UriEvent setUri(Uri uri) {
        this.uri = uri;
        return this;
    }
}
