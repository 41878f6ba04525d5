package com.quaronia.ui.keyboard.panel;

/**
 * A view whose height follows the soft keyboard's, so that a panel shown in the keyboard's place
 * has the same height.
 */
public interface PanelHeightTarget {
    void setPanelHeight(int height);
}
