/*
 * Holds the key code and KeyEvent of a hardware key release, both set once by the constructor.
 */
package com.quaronia.main.video.events;

import android.view.KeyEvent;

/**
 * 硬件按键 up
 */
public class KeyUpEvent {
    public int keyCode;

    public KeyEvent keyEvent;

    public KeyUpEvent(int keyCode, KeyEvent keyEvent){
        this.keyCode=keyCode;
        this.keyEvent= keyEvent;
    }
}
