/*
 * A RelativeLayout with no behavior of its own; its three constructors pass straight to the
 * superclass.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the community tab's layout (fragment_community).
 */
public class DiscoverRecommendRelativeLayout extends RelativeLayout {
    public DiscoverRecommendRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The inflater calls this two-argument form when the view appears in an XML layout.
     */
    public DiscoverRecommendRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverRecommendRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
