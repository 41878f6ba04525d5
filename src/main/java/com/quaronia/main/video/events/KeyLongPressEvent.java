/*
 * Holds the key code and KeyEvent of a hardware key long press as public fields.
 */
package com.quaronia.main.video.events;

import android.view.KeyEvent;

public class KeyLongPressEvent {
    public int keyCode;

    public KeyEvent keyEvent;

    public KeyLongPressEvent(int keyCode,KeyEvent keyEvent){
        this.keyCode=keyCode;
        this.keyEvent= keyEvent;
    }
}
