/*
 * Holds a mutable int index, starting at NO_INDEX (-1) unless the constructor is given one.
 */
package com.quaronia.main.photoeditor.event;

public class IndexHolder {
    public static final int NO_INDEX = -1;

    public int index = NO_INDEX;

    public IndexHolder() {
    }

    public IndexHolder(int index) {
        this.index = index;
    }

}
