/*
 * Holds a PublishInfo with two strings, first and second, all final and stored as passed.
 */
package com.quaronia.main.live.logevent;

import com.quaronia.main.live.data.PublishInfo;

public class PushInfoLogEvent {
    public final PublishInfo publishInfo;
    public final String first;
    public final String second;


    public PushInfoLogEvent(PublishInfo publishInfo, String first, String second) {
        this.publishInfo = publishInfo;
        this.first = first;
        this.second = second;
    }

}
