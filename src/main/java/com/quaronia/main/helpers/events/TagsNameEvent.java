/*
 * Carries a list of tag names; the constructor replaces the default empty list.
 */
package com.quaronia.main.helpers.events;

import java.util.ArrayList;

public class TagsNameEvent {

    public ArrayList<String> tagNames = new ArrayList<>();

    public TagsNameEvent( ArrayList<String> value) {
        this.tagNames = value;
    }


}
