/*
 * Callback that PopupView calls after hiding a layer and before destroying it.
 */
package com.quaronia.ui.popupview;

public interface PopupDismissListener {
    void onDismiss(PopupLayer view);
}
