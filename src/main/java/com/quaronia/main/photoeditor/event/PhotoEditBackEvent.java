/*
 * Event that carries both selection lists, stored as given. GalleryFragment's handler allows
 * imageUris to be null when it updates the count.
 */
package com.quaronia.main.photoeditor.event;

import android.net.Uri;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;

public class PhotoEditBackEvent {
    public ArrayList<ImageOperationState> imageStates;
    public ArrayList<Uri> imageUris;

    public PhotoEditBackEvent(ArrayList<ImageOperationState> imageStates, ArrayList<Uri> imageUris) {
        this.imageStates = imageStates;
        this.imageUris = imageUris;
    }
}
