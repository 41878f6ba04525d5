/*
 * Shows an empty white item. bindData does nothing, so whatever data is bound never changes how it
 * looks.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

public class SkuDiscoverFakeView extends BaseItemView {

    public SkuDiscoverFakeView(Context context) {
        super(context);

        this.initBackground(context);
    }

    public SkuDiscoverFakeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initBackground(context);
    }

    public SkuDiscoverFakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initBackground(context);
    }


    /**
     * Runs after the superclass constructor, so the white background replaces any background given
     * through attrs.
     */
    private void initBackground(Context context) {

        this.setBackgroundResource(R.color.white);
    }

    @Override
    protected void bindData() {

    }
}
