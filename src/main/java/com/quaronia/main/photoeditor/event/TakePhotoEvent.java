/*
 * Carries the Uri of a new photo and an int source code, plus an optional count that stays zero
 * when the two-argument constructor is used.
 */
package com.quaronia.main.photoeditor.event;

import android.net.Uri;

public class TakePhotoEvent {
    public Uri uri;
    public int source;
    public int count = 0;

    public TakePhotoEvent(Uri uri, int source) {
        this.uri = uri;
        this.source = source;
    }

    public TakePhotoEvent(Uri uri, int source, int count) {
        this.uri = uri;
        this.source = source;
        this.count = count;
    }
}
