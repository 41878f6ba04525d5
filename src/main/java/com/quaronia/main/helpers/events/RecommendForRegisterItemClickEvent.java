/*
 * Carries one checked flag set by the only constructor.
 */
package com.quaronia.main.helpers.events;

public class RecommendForRegisterItemClickEvent {
    public RecommendForRegisterItemClickEvent(boolean checked) {
        this.checked = checked;
    }

    public boolean checked;
}
