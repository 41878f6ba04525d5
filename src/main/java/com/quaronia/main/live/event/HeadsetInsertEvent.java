/*
 * Holds one public boolean that the constructor argument sets.
 */
package com.quaronia.main.live.event;

/**
 * 耳机插入事件
 *
 */
public class HeadsetInsertEvent {

    public boolean inserted;

    public HeadsetInsertEvent(boolean inserted) {
        this.inserted = inserted;
    }
}
