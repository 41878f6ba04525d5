package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The class layout_fm_entrance names for its root. FMEntranceView builds its own children, so this
 * subclass only passes the constructors on.
 */
public final class FMEntranceView_ extends FMEntranceView {
    public FMEntranceView_(Context context) {
        super(context);
    }

    public FMEntranceView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMEntranceView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
