/*
 * Event object with one public PhotoGalleryItem field, assigned after construction.
 */
package com.quaronia.common.events;

import com.quaronia.common.data.enumerable.PhotoGalleryItem;

public class PhotoGallerySelectEvent {
    public PhotoGalleryItem data;
}
