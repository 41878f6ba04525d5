/*
 * Wraps the keyword passed in; the constructor always overwrites the field's initial value, null
 * included.
 */
package com.quaronia.main.helpers.events;

public class OpenSearchFriendsEvent {
    public String keyword = "";

    public OpenSearchFriendsEvent(String keyword) {
        this.keyword = keyword;
    }
}
