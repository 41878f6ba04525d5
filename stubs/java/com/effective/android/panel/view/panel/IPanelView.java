// Stand-in for PanelSwitchHelper's IPanelView (com.effective.android.panel, not served).
package com.effective.android.panel.view.panel;

public interface IPanelView {
    /** Id of the view whose click opens this panel. */
    int getBindingTriggerViewId();
}
