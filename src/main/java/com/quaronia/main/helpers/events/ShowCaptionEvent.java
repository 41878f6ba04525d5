/*
 * Pairs a Show with a caption String, both public and both set by the constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

public class ShowCaptionEvent {
    public Show show;
    public String caption;

    public ShowCaptionEvent(Show show, String caption) {
        this.show = show;
        this.caption = caption;
    }
}
