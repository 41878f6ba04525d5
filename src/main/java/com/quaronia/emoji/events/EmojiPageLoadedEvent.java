package com.quaronia.emoji.events;

/**
 * Posted when the emoji images have been loaded, so the emoji text views redraw their text.
 */
public class EmojiPageLoadedEvent {
}
