/*
 * Mutable box around a single ImageOperationState, whose public field holders can reassign in
 * place.
 */
package com.quaronia.main.photoeditor.views.dragviews;

import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;

public class OperationStateHolder {
    public ImageOperationState state;

    public OperationStateHolder(ImageOperationState state) {
        this.state = state;
    }
}
