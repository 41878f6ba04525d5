/*
 * A list item view whose bindData does nothing, so it shows only its inflated layout and ignores
 * the item it is given.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class DiscoverEmptyHeaderView extends BaseItemView {
    public DiscoverEmptyHeaderView(Context context) {
        super(context);
    }

    @Override
    protected final void bindData() {
    }
}
