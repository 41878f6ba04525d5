/*
 * Carries a single boolean, fromGuide, set at construction.
 */
package com.quaronia.main.helpers.events;

public class GuideFromEvent {
    public boolean fromGuide;

    public GuideFromEvent(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }
}
