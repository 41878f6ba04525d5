/*
 * Carries no data, so subscribers react to the event type alone.
 */
package com.quaronia.main.helpers.events;

/**
 * 关闭贴图内容的fragment
 */
public class CloseStickerContentFragmentEvent {
    public CloseStickerContentFragmentEvent() {
        super();
    }
}
