package com.quaronia.ui.keyboard.handler;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The logic of a keyboard panel in a full-screen window: such a window doesn't resize for the
 * keyboard, so while the panel is inactive (the keyboard shows) the window is told to pan; the
 * bound window's soft input mode is restored when the panel becomes active.
 */
public class FullScreenHelper {
    private final View panelView;
    private Window window;
    private boolean fullScreen;
    private int originalSoftInputMode;

    public FullScreenHelper(View panelView) {
        this.panelView = panelView;
    }

    public void bindWindow(Window window) {
        this.window = window;
        if (window != null) {
            this.originalSoftInputMode = window.getAttributes().softInputMode;
        }
    }

    public void setFullScreen(boolean active) {
        this.fullScreen = active;
        if (window == null) {
            return;
        }
        if (active) {
            window.setSoftInputMode(originalSoftInputMode);
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        panelView.requestLayout();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
