package com.quaronia.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.ui.keyboard.handler.SwitchHelper;

/**
 * Root layout of a screen with a keyboard panel: from its own height changes it tells when the
 * soft keyboard opens and gives its height to the panel inside (see SwitchHelper).
 */
public class KPSwitchRootLinearLayout extends LinearLayout {
    private final SwitchHelper switchHelper = new SwitchHelper(this);

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switchHelper.updateSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
