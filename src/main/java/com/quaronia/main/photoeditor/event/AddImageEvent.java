/*
 * Event that carries the chosen image states and a pending flag, with a URI list built from the
 * states.
 */
package com.quaronia.main.photoeditor.event;

import android.net.Uri;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;

/**
 * 添加图片事件
 * <p/>
 *
 */
public class AddImageEvent {
    public ArrayList<ImageOperationState> imageStates;
    public ArrayList<Uri> imageUris;
    public boolean pending;

    public AddImageEvent(ArrayList<ImageOperationState> imageStates,
            boolean pending) {
        this.imageStates = imageStates;
        // When the states are null or empty, imageUris stays null. GalleryFragment replaces a null
        // list with an empty one.
        if (imageStates != null && imageStates.size() > 0) {
            imageUris = new ArrayList<Uri>();
            for (ImageOperationState imageOperationState : imageStates) {
                // One original URI per state, in the same order as the states.
                imageUris.add(imageOperationState.getOriginalUri());
            }
        }
        this.pending = pending;
    }
}
