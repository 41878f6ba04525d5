/*
 * Wraps one boolean flag in a public, mutable field.
 */
package com.quaronia.main.helpers.events;

public class FlagEvent {
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

}
