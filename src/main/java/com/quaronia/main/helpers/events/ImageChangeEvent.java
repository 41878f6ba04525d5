package com.quaronia.main.helpers.events;

/**
 * Moves the image detail view to the next or previous image.
 */
public class ImageChangeEvent {
    public int direction;

    public ImageChangeEvent(int direction) {
        this.direction = direction;
    }
}
