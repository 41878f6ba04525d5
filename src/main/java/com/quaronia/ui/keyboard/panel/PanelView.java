package com.quaronia.ui.keyboard.panel;

/**
 * A panel (e.g. emoji) that takes the soft keyboard's place at the bottom of the screen.
 * Active means the panel, not the keyboard, is meant to show.
 */
public interface PanelView {
    void setIgnoreRecommendHeight(boolean ignoreRecommendHeight);

    void setPanelActive(boolean active);

    boolean isPanelActive();

    /** Hides the panel and makes it inactive. */
    void resetPanel();

    /** Makes the panel visible, past any visibility block. */
    void forceVisible();

    boolean isVisible();

    /** The panel view's visibility (View.VISIBLE, INVISIBLE or GONE). */
    int getVisibility();
}
