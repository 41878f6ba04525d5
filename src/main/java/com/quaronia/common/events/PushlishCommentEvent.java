/*
 * Holds one comment string; the no-argument constructor leaves it null.
 */
package com.quaronia.common.events;

public class PushlishCommentEvent {

    public String comment;

    public PushlishCommentEvent(String comment) {
        this.comment = comment;
    }

    public PushlishCommentEvent() {
    }
}
