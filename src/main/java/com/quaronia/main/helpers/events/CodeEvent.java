/*
 * Pairs an integer code with a boolean flag. The one-argument constructor sets flag to false,
 * which is the same as the field's default.
 */
package com.quaronia.main.helpers.events;

public class CodeEvent {
    public boolean flag;
    public int code;

    public CodeEvent(int code) {
        flag = false;
        this.code = code;
    }

    public CodeEvent(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }
}
