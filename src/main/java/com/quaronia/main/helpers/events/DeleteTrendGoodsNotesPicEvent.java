package com.quaronia.main.helpers.events;

/**
 * Shows or hides the delete overlay of the notes pictures.
 */
public class DeleteTrendGoodsNotesPicEvent {
    public boolean showDelete;

    public DeleteTrendGoodsNotesPicEvent(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
