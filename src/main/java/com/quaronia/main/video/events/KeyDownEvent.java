/*
 * Pairs a key code with its KeyEvent so a key press travels as one object.
 */
package com.quaronia.main.video.events;

import android.view.KeyEvent;

public class KeyDownEvent {
    public int keyCode;
    public KeyEvent keyEvent;

    public KeyDownEvent(int keyCode, KeyEvent keyEvent) {
        this.keyCode = keyCode;
        this.keyEvent = keyEvent;
    }
}
