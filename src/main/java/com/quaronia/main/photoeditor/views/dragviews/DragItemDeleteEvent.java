/*
 * Holds the ImageOperationState of a drag item being deleted, so the state travels as a single
 * event object.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

public class DragItemDeleteEvent {
    public ImageOperationState state;
    public DragItemDeleteEvent(ImageOperationState state) {
        this.state = state;
    }
}
