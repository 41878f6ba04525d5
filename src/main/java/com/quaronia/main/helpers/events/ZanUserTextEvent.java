/*
 * Pairs a ZanUserGroup with a text String. Both fields are public and are set together by the
 * constructor.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.ZanUserGroup;

public class ZanUserTextEvent {
    public ZanUserGroup zanUserGroup;
    public String text;

    public ZanUserTextEvent(ZanUserGroup zanUserGroup, String text) {
        this.zanUserGroup = zanUserGroup;
        this.text = text;
    }
}
