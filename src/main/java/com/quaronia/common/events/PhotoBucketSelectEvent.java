/*
 * Event object holding one public PhotoBucket, set at construction, and no other state.
 */
package com.quaronia.common.events;

import com.quaronia.common.data.enumerable.PhotoBucket;

public class PhotoBucketSelectEvent {

    public PhotoBucket photoBucket;

    public PhotoBucketSelectEvent(PhotoBucket photoBucket) {
        this.photoBucket = photoBucket;
    }
}
