package com.quaronia.main.helpers.events;

import com.quaronia.common.data.enumerable.Image;

/**
 * The image that the detail view moved away from.
 */
public class ImageEvent {
    public Image image;

    public ImageEvent(Image image) {
        this.image = image;
    }
}
