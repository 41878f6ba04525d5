// Stand-in for PanelSwitchHelper's OnViewClickListener (com.effective.android.panel, not served).
package com.effective.android.panel.interfaces.listener;

import android.view.View;

public interface OnViewClickListener {
    /** A trigger or input view was clicked, before the switch happens. */
    void onClickBefore(View view);
}
