/*
 * Fieldless marker class: an instance holds no state at all.
 */
package com.quaronia.main.live.event;

/**
 * 主播端，关闭截屏分享窗口和预览窗口
 */
public class CloseCaptureShareWindowEvent {
    public CloseCaptureShareWindowEvent() {
    }
}
