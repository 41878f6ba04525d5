/*
 * Callbacks reporting that a list item was selected or removed, by position.
 */
package com.quaronia.main.helpers.listeners;

public interface IndexedActionListener {

    void onSelected(int index);

    void onRemoved(int index);
}
