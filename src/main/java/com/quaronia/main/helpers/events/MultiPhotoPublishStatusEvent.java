/*
 * Carries the multi-photo publish requests; the constructor keeps the caller's list reference, so
 * later changes to that list show through.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.PublishRequestMulImage;
import java.util.List;

/**
 * The state of the multi-photo publish requests.
 */
public class MultiPhotoPublishStatusEvent {
    public List<PublishRequestMulImage> requests;

    public MultiPhotoPublishStatusEvent(List<PublishRequestMulImage> requests) {
        this.requests = requests;
    }
}
