/*
 * Pairs a position with an image URI, both settable; the URI may be set to null, and getImageUri
 * returns null until it is set.
 */
package com.quaronia.main.shop.enumerable;

import android.net.Uri;

import androidx.annotation.Nullable;

public class ImageSlot {
    private int position;
    private Uri imageUri;

    public int getPosition() {
        return position;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setImageUri(@Nullable Uri uri){
        this.imageUri = uri;
    }
}
