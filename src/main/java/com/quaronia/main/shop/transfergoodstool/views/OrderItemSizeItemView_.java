/*
 * Subclass that ties the size cell to its layout: it inflates the layout into the cell once, then
 * looks up each child by id and stores it in the parent's fields. Each constructor registers the
 * instance with its own notifier. onFinishInflate triggers the inflate and the lookup, so the
 * fields stay null until it has run. The create methods build an instance and call onFinishInflate
 * at once, because a view made in code does not get that callback from the framework.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OrderItemSizeItemView_
    extends OrderItemSizeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls do not add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderItemSizeItemView_(Context context) {
        super(context);
        init_();
    }

    public OrderItemSizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OrderItemSizeItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static OrderItemSizeItemView create(Context context, AttributeSet attrs) {
        OrderItemSizeItemView_ instance = new OrderItemSizeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderItemSizeItemView create(Context context, AttributeSet attrs, int defStyle) {
        OrderItemSizeItemView_ instance = new OrderItemSizeItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderItemSizeItemView create(Context context) {
        OrderItemSizeItemView_ instance = new OrderItemSizeItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static current notifier is swapped for this instance's notifier just long enough to
        // register this view, then restored. The registration lands on this view's notifier, and
        // any notifier already in use elsewhere is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Fills the fields that bind reads. internalFindViewById casts without checking, so an id
        // that belongs to another widget type fails here with a ClassCastException.
        diffPriceView = viewFinder.internalFindViewById(R.id.tv_diff_price);
        sizeView = viewFinder.internalFindViewById(R.id.tv_size);
        priceView = viewFinder.internalFindViewById(R.id.tv_price);
        underPriceView = viewFinder.internalFindViewById(R.id.tv_under_price);
        editIconView = viewFinder.internalFindViewById(R.id.iv_edit_icon);
        editSizeView = viewFinder.internalFindViewById(R.id.tv_edit_size);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as root attaches the layout's children directly under it
            // before the lookup runs.
            inflate(getContext(), R.layout.view_transfer_goods_order_item_size_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, after the one-time inflate.
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

}
