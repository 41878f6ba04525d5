/*
 * Carries what to share: a Show, its content text, and a source saying where sharing began, one of
 * feed, photo detail or profile tab detail.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * Description: Shared event
 */
public class PhotoShareEvent {
    public enum ShareSource {
        FEED, PHOTO_DETAIL, PROFILE_THREE_TAB_DETAIL
    }

    public PhotoShareEvent(ShareSource source, Show show, String content) {
        this.source = source;
        this.show = show;
        this.content = content;
    }

    // Content shared
    public String content;
    public ShareSource source;
    public Show show;
}
