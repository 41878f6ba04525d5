/*
 * Pairs a ZanUserGroup with a text String. It has the same shape as ZanUserTextEvent, and the
 * constructor sets both fields.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.ZanUserGroup;

public class ZanUserNoteEvent {
    public ZanUserGroup zanUserGroup;
    public String text;

    public ZanUserNoteEvent(ZanUserGroup zanUserGroup, String text) {
        this.zanUserGroup = zanUserGroup;
        this.text = text;
    }
}
