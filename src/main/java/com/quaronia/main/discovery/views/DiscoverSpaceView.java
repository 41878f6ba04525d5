/*
 * A spacer row whose minimum height, in pixels, is the Integer held by its bound item.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;

/**
 *间隔
 *
 */
public class DiscoverSpaceView extends BaseItemView {
    public DiscoverSpaceView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        this.setMinimumHeight((Integer) data.getItem());
    }
}
