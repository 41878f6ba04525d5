/*
 * Marker class with no fields: only its type carries meaning.
 */
package com.quaronia.main.live.event;

/**
 * 主播端，停止当前截屏录制
 *
 */
public class CancelCaptureEvent {
    public CancelCaptureEvent() {

    }
}
