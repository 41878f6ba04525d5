/*
 * A RelativeLayout that overrides nothing. Its three constructors only pass their arguments to the
 * matching RelativeLayout constructors, so it measures, lays out and dispatches touches just as
 * RelativeLayout does.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The content container of the sku detail page (fragment_shop_sku_detail_v2, rl_content).
 */
public class CatchDispatchTouchEventRelativeLayout extends RelativeLayout {
    public CatchDispatchTouchEventRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Android uses the two-argument form when it inflates a view from layout XML.
     */
    public CatchDispatchTouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchDispatchTouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
