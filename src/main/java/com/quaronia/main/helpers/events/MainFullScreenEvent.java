/*
 * Carries one public boolean, fixed at construction but writable by any receiver.
 */
package com.quaronia.main.helpers.events;

/**
 * Main activity全屏事件
 */
public class MainFullScreenEvent {

    public boolean fullScreen;

    public MainFullScreenEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
