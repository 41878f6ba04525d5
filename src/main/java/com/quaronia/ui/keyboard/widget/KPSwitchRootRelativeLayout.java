package com.quaronia.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.ui.keyboard.handler.SwitchHelper;

/**
 * Root layout of a screen with a keyboard panel: from its own height changes it tells when the
 * soft keyboard opens and gives its height to the panel inside (see SwitchHelper).
 */
public class KPSwitchRootRelativeLayout extends RelativeLayout {
    private final SwitchHelper switchHelper = new SwitchHelper(this);

    public KPSwitchRootRelativeLayout(Context context) {
        super(context);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switchHelper.updateSize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
