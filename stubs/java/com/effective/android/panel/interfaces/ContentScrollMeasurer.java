// Stand-in for PanelSwitchHelper's ContentScrollMeasurer (com.effective.android.panel, not served).
package com.effective.android.panel.interfaces;

public interface ContentScrollMeasurer {
    /** How far the view of getScrollViewId() moves up when keyboard or panel opens. */
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
