/*
 * Event object holding one public boolean, set at construction.
 */
package com.quaronia.common.events;

public class ChangeLinkADNewUIEvent {

    public boolean change = false;

    public ChangeLinkADNewUIEvent(boolean change) {

        this.change = change;
    }
}
