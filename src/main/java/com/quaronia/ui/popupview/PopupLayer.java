/*
 * Operations a popup layer exposes: teardown, back-key handling, conditional dismissal and tag
 * lookup.
 */
package com.quaronia.ui.popupview;

import android.view.KeyEvent;

public interface PopupLayer {
    void destroy();

    boolean onBackKey(KeyEvent event);

    boolean tryDismiss();

    Object getTag();
}
