/*
 * Carries a long zan id and whether the change should animate.
 */
package com.quaronia.main.helpers.events;

public class DestroyFeedZanUserViewEvent {
    public long zanId;
    /**
     * Stays false when the one-argument constructor is used, the default for boolean.
     */
    public boolean animated;
    public DestroyFeedZanUserViewEvent(long zanId) {
        this.zanId = zanId;
    }
    public DestroyFeedZanUserViewEvent(long zanId, boolean animated) {
        this.zanId = zanId;
        this.animated = animated;
    }
}
