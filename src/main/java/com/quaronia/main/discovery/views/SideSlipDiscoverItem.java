/*
 * Abstract base for discover item views that take one data item of type V through bindData, which
 * each subclass implements to fill its views.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;

import unnamed.SideSlipAdapter;

public abstract class SideSlipDiscoverItem<V> extends IndexDiscoverItemView implements SideSlipAdapter.ItemView<V> {

    private static final String TAG = SideSlipDiscoverItem.class.getSimpleName();

    public SideSlipDiscoverItem(Context context) {
        super(context);
    }

    @Override
    public abstract void bindData(V data);


}
