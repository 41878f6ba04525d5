/*
 * Fieldless marker class with only an empty constructor.
 */
package com.quaronia.main.live.event;

/**
 * 切换下一直播的事件
 *
 */
public class NextLiveEvent {
    public NextLiveEvent() {
    }
}
