/*
 * Carries a list of String ids, a Show and an integer position. The list is stored by reference,
 * and the position is not range-checked.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;

public class ShowIdsEvent {
    public ArrayList<String> ids;
    public Show show;
    public int position;

    public ShowIdsEvent(ArrayList<String> ids, Show show, int position) {
        this.ids = ids;
        this.show = show;
        this.position = position;
    }
}
