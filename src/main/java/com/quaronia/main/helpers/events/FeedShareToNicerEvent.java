/*
 * Carries one content string assigned by its only constructor.
 */
package com.quaronia.main.helpers.events;

public class FeedShareToNicerEvent {

    public FeedShareToNicerEvent(String content) {
        this.content = content;
    }

    public String content;
}
