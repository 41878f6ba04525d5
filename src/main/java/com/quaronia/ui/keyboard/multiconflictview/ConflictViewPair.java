package com.quaronia.ui.keyboard.multiconflictview;

import android.view.View;

/**
 * A switch button and the content it shows inside the keyboard panel (e.g. the emoji button and
 * the emoji grid).
 */
public class ConflictViewPair {
    public final View switchView;
    public final View contentView;

    public ConflictViewPair(View switchView, View contentView) {
        this.switchView = switchView;
        this.contentView = contentView;
    }
}
