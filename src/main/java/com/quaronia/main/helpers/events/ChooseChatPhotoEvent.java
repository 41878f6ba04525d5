/*
 * Carries a photo Uri that stays null until setPhotoUri is called.
 */
package com.quaronia.main.helpers.events;

import android.net.Uri;

public class ChooseChatPhotoEvent {
    private Uri photoUri;

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Returns this so the setter can be chained right after construction.
     */
    public ChooseChatPhotoEvent setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
        return this;
    }
}
