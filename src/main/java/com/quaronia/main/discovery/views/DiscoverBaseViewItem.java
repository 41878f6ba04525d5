/*
 * Abstract base for discovery column items. It takes its layout behaviour from
 * IndexDiscoverItemView and leaves each subclass to implement bindData for its bound type V.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;

import com.quaronia.main.views.ViewWrapper;

/**
 * 栏目地直接基类
 */
public abstract class DiscoverBaseViewItem<V> extends IndexDiscoverItemView implements ViewWrapper.ItemBinder<V>{

    public DiscoverBaseViewItem(Context context) {
        super(context);
    }

    @Override
    public abstract void bindData(V v);
}
