/*
 * A shared base for the fixed-pattern grid layouts, holding the gap between their cells.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class BaseGridView extends ViewGroup {

    /**
     * The gap in pixels between cells. Subclasses read it from the spacing attribute and use it in
     * both measure and layout.
     */
    protected int spacing = 0;

    public BaseGridView(Context context) {
        this(context, null);
    }

    public BaseGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getSpacing() {
        return spacing;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
