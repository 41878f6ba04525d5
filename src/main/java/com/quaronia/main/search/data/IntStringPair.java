package com.quaronia.main.search.data;

/**
 * A pair of an int value and a text.
 */
public class IntStringPair {

    public int index;

    public String text;

    /**
     * Stores both values as given, with no range check on index and no null check on text.
     */
    public IntStringPair(int i, String t) {
        index = i;
        text = t;
    }
}
