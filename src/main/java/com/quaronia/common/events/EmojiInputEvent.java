/*
 * Wraps one Emojicon; AddTagActivity posts it on the default EventBus whenever an emoji is
 * clicked.
 */
package com.quaronia.common.events;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiInputEvent {
    public Emojicon emojicon;

    public EmojiInputEvent(Emojicon emojicon) {
        this.emojicon = emojicon;
    }
}
