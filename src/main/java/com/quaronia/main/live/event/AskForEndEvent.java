/*
 * Fieldless marker class: an instance holds nothing beyond its type.
 */
package com.quaronia.main.live.event;

/**
 * 申请结束直播事件
 */
public class AskForEndEvent {

    public AskForEndEvent() {
    }
}
