/*
 * App bar that tells a scroll-dependent consumer whether it can still scroll up.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.common.views.horizontal.refresh.ScrollDependentView;

/**
 * 发现 AppBarLayout
 *
 */
public class SkuDiscoverAppBarLayout extends AppBarLayout implements ScrollDependentView {

    public SkuDiscoverAppBarLayout(Context context) {
        super(context);
    }

    public SkuDiscoverAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // Any top other than exactly 0, such as a negative offset after moving up, reports true.
        return getTop() != 0;
    }
}
