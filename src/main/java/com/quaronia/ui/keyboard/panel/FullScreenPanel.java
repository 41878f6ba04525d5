package com.quaronia.ui.keyboard.panel;

import android.view.Window;

/**
 * A keyboard panel in a full-screen (or translucent status bar) window, where the window does not
 * resize for the keyboard.
 */
public interface FullScreenPanel {
    void setPanelActive(boolean active);

    void bindWindow(Window window);
}
