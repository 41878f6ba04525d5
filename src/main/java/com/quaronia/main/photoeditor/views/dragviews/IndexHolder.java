/*
 * Mutable box around one int index, read and written through its public field.
 */
package com.quaronia.main.photoeditor.views.dragviews;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
