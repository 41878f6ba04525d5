/*
 * Carries a VideoFilter together with a notify flag that defaults to true and an integer change
 * type that defaults to 0. The three constructors let callers override these defaults in order:
 * first the flag, then the flag and the type.
 */
package com.quaronia.main.videoeditor.event;

import unnamed.VideoFilter;

public class ChangeVideoFilterEvent {
    public VideoFilter filter;
    public boolean notifyChange = true;
    /**
     * The value is only stored here; nothing in this class interprets it.
     */
    public int changeType = 0;

    public ChangeVideoFilterEvent(VideoFilter filter) {
        this.filter = filter;
    }

    public ChangeVideoFilterEvent(VideoFilter filter, boolean notifyChange) {
        this.filter = filter;
        this.notifyChange = notifyChange;
    }

    public ChangeVideoFilterEvent(VideoFilter filter, boolean notifyChange, int changeType) {
        this.filter = filter;
        this.notifyChange = notifyChange;
        this.changeType = changeType;
    }
}
