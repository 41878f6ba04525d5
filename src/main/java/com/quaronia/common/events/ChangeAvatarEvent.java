package com.quaronia.common.events;

import android.net.Uri;

/**
 * A BaseClipPhotoEvent subtype, so code taking the base type accepts it.
 */
public class ChangeAvatarEvent extends BaseClipPhotoEvent {
    public Uri uri;

    public ChangeAvatarEvent(Uri uri) {
        this.uri = uri;
    }
}
