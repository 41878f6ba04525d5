/*
 * Fieldless marker class with only an empty constructor.
 */
package com.quaronia.main.live.event;

/**
 * 关闭开播页
 *
 */
public class CloseLiveCreateEvent {
    public CloseLiveCreateEvent() {

    }
}
