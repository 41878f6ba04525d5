/*
 * Carries no data; only its type distinguishes it from other signals.
 */
package com.quaronia.main.helpers.events;

public class InflateFeedInputViewEvent {
    public InflateFeedInputViewEvent() {
    }
}
