/*
 * Fieldless marker class: the instance itself is the whole message.
 */
package com.quaronia.main.live.event;

/**
 * 定位完成事件
 *
 */
public class LiveLocationEvent {
    public LiveLocationEvent() {

    }
}
