/*
 * A RecyclerView with the three standard constructors, each passing its arguments straight to
 * RecyclerView, so it behaves as a plain RecyclerView under its own class name.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the sort popup of the sku discover page (popup_view_sku_discover_sort).
 */
public class PopupRecycleView extends RecyclerView {
    public PopupRecycleView(@NonNull Context context) {
        super(context);
    }

    /**
     * The constructor used when the view is inflated from XML.
     */
    public PopupRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
