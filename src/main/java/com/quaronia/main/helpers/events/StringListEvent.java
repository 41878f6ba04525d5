/*
 * Holds an ArrayList of Strings. The constructor replaces the initial empty list, so passing null
 * leaves the field null.
 */
package com.quaronia.main.helpers.events;

import java.util.ArrayList;

public class StringListEvent {
    public ArrayList<String> list = new ArrayList<String>();

    public StringListEvent(ArrayList<String> list) {
        this.list = list;
    }
}
