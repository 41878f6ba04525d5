/*
 * Wraps one tag String in a public, reassignable field.
 */
package com.quaronia.main.helpers.events;

public class TagEvent {

    public String tag;

    public TagEvent(String tag) {
        this.tag = tag;
    }
}
