/*
 * Callback that PopupView calls once a layer has finished showing.
 */
package com.quaronia.ui.popupview;

public interface PopupShowListener {
    void onShow(PopupLayer view);
}
