/*
 * Carries a source string; the field's default is always overwritten by the constructor argument,
 * even when that is null.
 */
package com.quaronia.main.helpers.events;

public class OpenFindFriendsEvent {
    public OpenFindFriendsEvent(String source) {
        this.source = source;
    }

    public String source = "";
}
