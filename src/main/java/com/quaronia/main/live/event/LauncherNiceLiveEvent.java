/*
 * Holds one private int state, which starts at 0 and is read and replaced only through its
 * accessors.
 */
package com.quaronia.main.live.event;

/**
 * 用户进入launcher页的事件
 *
 */
public class LauncherNiceLiveEvent {

    private int state = 0;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
