/*
 * Holds the position of a clicked drag item, passed around as a single event object.
 */
package com.quaronia.main.photoeditor.views.dragviews;

public class DragItemClickEvent {
    public int position;
    public DragItemClickEvent(int position) {
        this.position = position;
    }
}
