/*
 * Event holding a photo Uri, assigned by its only constructor.
 */
package com.quaronia.main.chat.event;

import android.net.Uri;

public class ShowChatPhotoEvent {

    public Uri photoUri;

    public ShowChatPhotoEvent(Uri photoUri) {
        this.photoUri = photoUri;
    }
}
