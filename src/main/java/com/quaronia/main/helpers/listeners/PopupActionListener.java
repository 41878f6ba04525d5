/*
 * Hands the popup's action views and its window to the implementer, which wires the clicks and
 * dismisses the popup.
 */
package com.quaronia.main.helpers.listeners;

import android.view.View;
import android.widget.PopupWindow;

public interface PopupActionListener {

    void onPopupAction(View edit, View delete, View cancel, View report, View block, PopupWindow popup);
}
