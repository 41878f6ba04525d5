// Stand-in for PanelSwitchHelper's OnKeyboardStateListener (com.effective.android.panel, not served).
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
