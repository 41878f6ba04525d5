package com.quaronia.common.events;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A BaseClipPhotoEvent subtype, so code taking the base type accepts it.
 */
public class ChangeAvatarEvent extends BaseClipPhotoEvent {
    public Uri uri;
    /** The decoded new avatar (may be null), for an upload that can send the bitmap itself. */
    public Bitmap bitmap;

    public ChangeAvatarEvent(Uri uri) {
        this.uri = uri;
    }

    public ChangeAvatarEvent(Uri uri, Bitmap bitmap) {
        this.uri = uri;
        this.bitmap = bitmap;
    }
}
