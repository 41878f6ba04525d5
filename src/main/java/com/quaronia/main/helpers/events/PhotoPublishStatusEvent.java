package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.PublishRequest;
import java.util.List;

/**
 * The state of the photo publish requests.
 */
public class PhotoPublishStatusEvent {
    public List<PublishRequest> requests;

    public PhotoPublishStatusEvent(List<PublishRequest> requests) {
        this.requests = requests;
    }
}
