/*
 * Wraps a single PublishInfo reference in a final field.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

public class PushLogEvent {
    public final PublishInfo publishInfo;

    public PushLogEvent(PublishInfo publishInfo) {
        this.publishInfo = publishInfo;
    }

}
