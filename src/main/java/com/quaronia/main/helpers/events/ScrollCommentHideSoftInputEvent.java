package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

/**
 * Hides the soft input when the comments scroll; target is the show commented on.
 */
public class ScrollCommentHideSoftInputEvent {
    public Show target;
    public boolean hide;

    public ScrollCommentHideSoftInputEvent(Show target, boolean hide) {
        this.target = target;
        this.hide = hide;
    }
}
