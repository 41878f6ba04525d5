/*
 * Carries one success flag that is set at construction.
 */
package com.quaronia.main.live.event;

/**
 * 录屏结束的事件
 *
 */
public class ScreenRecordFinishEvent {

    public boolean success;

    public ScreenRecordFinishEvent(boolean success) {
        this.success = success;
    }
}
