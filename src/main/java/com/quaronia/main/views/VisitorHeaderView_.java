/*
 * build creates the header in code with no attributes and calls onFinishInflate itself, because no
 * layout inflater runs for it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

public final class VisitorHeaderView_ extends VisitorHeaderView {

    public VisitorHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static VisitorHeaderView build(Context context) {
        VisitorHeaderView_ instance = new VisitorHeaderView_(context, null);
        instance.onFinishInflate();
        return instance;
    }
}
