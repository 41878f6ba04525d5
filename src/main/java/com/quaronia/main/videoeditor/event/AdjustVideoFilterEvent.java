/*
 * Holds one VideoFilter in a public, mutable field as an event payload.
 */
package com.quaronia.main.videoeditor.event;

import unnamed.VideoFilter;

public class AdjustVideoFilterEvent {
    public VideoFilter filter;

    public AdjustVideoFilterEvent(VideoFilter filter) {
        this.filter = filter;
    }
}
