package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Header row on top of VisitorFragment's guest grid (added with addHeaderView); built through
 * VisitorHeaderView_.build.
 */
public class VisitorHeaderView extends RelativeLayout {

    public VisitorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
