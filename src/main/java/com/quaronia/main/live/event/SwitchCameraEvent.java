/*
 * Fieldless marker class with only an empty constructor.
 */
package com.quaronia.main.live.event;

/**
 * 切换摄像头事件
 *
 */
public class SwitchCameraEvent {
    public SwitchCameraEvent() {

    }
}
