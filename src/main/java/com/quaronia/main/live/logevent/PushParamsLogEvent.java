/*
 * Pairs a PublishInfo with a string map; the map reference itself is kept, so later changes to it
 * show through.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

import java.util.Map;

public class PushParamsLogEvent {
    public final PublishInfo publishInfo;
    public final Map<String, String> params;


    public PushParamsLogEvent(PublishInfo publishInfo, Map<String, String> params) {
        this.publishInfo = publishInfo;
        this.params =params;
    }

}
