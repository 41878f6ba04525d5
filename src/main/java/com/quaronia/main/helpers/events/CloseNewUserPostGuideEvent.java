/*
 * Event with no fields, so the type of the instance is the whole signal.
 */
package com.quaronia.main.helpers.events;

public class CloseNewUserPostGuideEvent {

    public CloseNewUserPostGuideEvent() {
    }

}
