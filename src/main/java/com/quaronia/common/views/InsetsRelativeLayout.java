package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps its content out of the system bars: the window insets (status bar,
 * navigation bar) become its padding.
 */
public class InsetsRelativeLayout extends RelativeLayout {
    public InsetsRelativeLayout(Context context) {
        super(context);
    }

    public InsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InsetsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets.consumeSystemWindowInsets();
    }
}
