/*
 * Base row view for lists of IndexedItem. bind forwards to setData, which stores the item and then
 * asks the subclass to render it through bindData.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;

public abstract class BaseItemView extends RelativeLayout
        implements ViewWrapper.ItemBinder<IndexedItem> {
    protected IndexedItem data;
    protected WeakReference<Context> contextRef;
    protected boolean dataChanged;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * How a RecyclerViewAdapterBase binds the row.
     */
    @Override
    public void bind(IndexedItem item) {
        setData(item);
    }

    /**
     * Null items, and items wrapping null, are ignored, so the last bound data stays on screen.
     * dataChanged compares by reference, so rebinding the same instance sets it to false even if
     * its contents changed.
     */
    public void setData(IndexedItem o) {
        if (o == null || o.getItem() == null) {
            return;
        }
        this.dataChanged = this.data != o;
        this.data = o;
        this.bindData();
    }

    public IndexedItem getData2() {
        return this.data;
    }

    protected abstract void bindData();
}
