/*
 * An event with no fields; its type alone is the message.
 */
package com.quaronia.main.photoeditor.event;

public class CloseFliterPanelEvent {


    public CloseFliterPanelEvent() {
    }
}
