/*
 * Immutable pair of a PublishInfo and a PublishConfig.Config, kept as the references passed in.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishConfig;
import com.quaronia.main.live.data.PublishInfo;

public class PushConfigLogEvent {
    public final PublishInfo publishInfo;
    public final PublishConfig.Config publishConfig;


    public PushConfigLogEvent(PublishInfo publishInfo, PublishConfig.Config publishConfig) {
        this.publishInfo = publishInfo;
        this.publishConfig = publishConfig;
    }

}
