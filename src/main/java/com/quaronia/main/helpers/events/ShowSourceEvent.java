/*
 * Records a Show, a String id and which of three SourceType values it came from. The constructor
 * stores all three as given, without checks.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowSourceEvent {
    public enum SourceType {
        FEED,
        PHOTO_DETAIL,
        PROFILE_THREE_TAB_DETAIL
    }

    public SourceType source;
    public Show show;
    public String id;

    public ShowSourceEvent(SourceType source, Show show, String id) {
        this.source = source;
        this.show = show;
        this.id = id;
    }
}
