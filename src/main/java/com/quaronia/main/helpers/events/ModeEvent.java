/*
 * Holds an integer mode. STATE_IDLE (0) and STATE_ACTIVE (1) name two values, but the constructor
 * accepts any int.
 */
package com.quaronia.main.helpers.events;

public class ModeEvent {
    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public int mode;

    public ModeEvent(int mode) {
        this.mode = mode;
    }
}
