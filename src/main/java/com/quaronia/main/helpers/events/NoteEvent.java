/*
 * Holds a note String. setNote returns this, so creating the object and setting the note can be
 * chained in one expression.
 */
package com.quaronia.main.helpers.events;

public class NoteEvent {
    public String note;

    public String getNote() {
        return note;
    }

    public NoteEvent setNote(String note) {
        this.note = note;
        return this;
    }
}
