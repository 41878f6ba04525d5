/*
 * Fieldless marker class: only its type carries meaning.
 */
package com.quaronia.main.live.event;

/**
 * 开始录屏
 *
 */
public class StartScreenRecordEvent {
    public StartScreenRecordEvent() {

    }
}
