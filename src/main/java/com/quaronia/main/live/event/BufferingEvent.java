/*
 * Fieldless marker class whose type alone is the whole message.
 */
package com.quaronia.main.live.event;

/**
 * buffer事件
 *
 */
public class BufferingEvent {
    public BufferingEvent() {
    }
}
