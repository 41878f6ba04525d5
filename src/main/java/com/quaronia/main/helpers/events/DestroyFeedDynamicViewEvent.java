/*
 * Carries the long id of a dynamic item and whether the change should animate.
 */
package com.quaronia.main.helpers.events;

public class DestroyFeedDynamicViewEvent {
    public long dynamicId;
    /**
     * Stays false when the one-argument constructor is used, the default for boolean.
     */
    public boolean animated;
    public DestroyFeedDynamicViewEvent(long dynamicId) {
        this.dynamicId = dynamicId;
    }
    public DestroyFeedDynamicViewEvent(long dynamicId, boolean animated) {
        this.dynamicId = dynamicId;
        this.animated = animated;
    }
}
