/*
 * Subclass that inflates item_my_order into the row, binds the six order views and then runs
 * setupViews. The constructors register the row with a private OnViewChangedNotifier. The build
 * factories call onFinishInflate, which inflates once, triggers onViewChanged to look up the views
 * and set them up, and then calls the parent's onFinishInflate. bindData in the parent uses these
 * fields, so binding data before onFinishInflate ends in its catch block and shows nothing.
 */
package com.quaronia.main.shop.kf.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderItemView_ extends OrderItemView
        implements HasViews, OnViewChangedListener {

    private boolean injected_ = false;
    private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

    public OrderItemView_(Context context) {
        super(context);
        init_();
    }

    public static OrderItemView build(Context context) {
        OrderItemView_ instance = new OrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderItemView build(Context context, AttributeSet attrs) {
        OrderItemView_ instance = new OrderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderItemView build(Context context, AttributeSet attrs, int defStyle) {
        OrderItemView_ instance = new OrderItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers this row on its own notifier by making it the current static notifier for the
        // register call, then putting the earlier one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        productImage = finder.internalFindViewById(R.id.img);
        productNameView = finder.internalFindViewById(R.id.tv_product_name);
        priceView = finder.internalFindViewById(R.id.tv_price);
        orderNoView = finder.internalFindViewById(R.id.tv_order);
        shoeSizeView = finder.internalFindViewById(R.id.tv_shoe_size);
        statusView = finder.internalFindViewById(R.id.tv_status);

        // setupViews runs only after every field is assigned, because it reads productImage's
        // hierarchy.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from adding another copy of the layout to
        // the row.
        if (!injected_) {
            injected_ = true;
            View.inflate(getContext(), R.layout.item_my_order, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public OrderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OrderItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
