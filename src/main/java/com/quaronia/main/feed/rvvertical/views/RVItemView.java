/*
 * Base RelativeLayout for rows, where ItemBinder.bind simply forwards to bindItem, so subclasses
 * implement only bindItem and serve both binding paths.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.views.ViewWrapper;

/**
 * RecyleView 中使用的BindItem--view
 */
public abstract class RVItemView<V> extends RelativeLayout implements ViewWrapper.ItemBinder<V> {
    public RVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(V item) {
        bindItem(item);
    }

    public abstract void bindItem(V item);
}
