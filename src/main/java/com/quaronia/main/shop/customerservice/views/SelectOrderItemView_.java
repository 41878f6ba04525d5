/*
 * Makes an order-item row that puts the customer-service order item layout inside itself once and
 * then points the parent class's view fields at its children. Each constructor registers this view
 * with its own private notifier through init_. onFinishInflate inflates the layout and fires that
 * notifier, and onViewChanged then looks up the seven child views. The build methods construct and
 * call onFinishInflate at once, so the fields are set when they return.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SelectOrderItemView_
    extends SelectOrderItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set to true before inflating, so a later onFinishInflate call (after build, or from XML
     * inflation) skips straight to super and never adds the layout a second time.
     */
    private boolean viewInflated_ = false;

    /**
     * Owned by this instance; init_ registers only this view on it, so notifyViewChanged reaches
     * only this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectOrderItemView_(Context context) {
        super(context);
        init_();
    }

    public SelectOrderItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SelectOrderItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view made with a plain constructor has no children and null fields until onFinishInflate
     * runs; each build overload makes that call before returning.
     */
    public static SelectOrderItemView build(Context context) {
        SelectOrderItemView_ instance = new SelectOrderItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SelectOrderItemView build(Context context, AttributeSet attrs) {
        SelectOrderItemView_ instance = new SelectOrderItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SelectOrderItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        SelectOrderItemView_ instance = new SelectOrderItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current static one so that registerOnViewChangedListener
     * attaches this view to it. It then puts back whichever notifier was current before, so an
     * outer construction in progress keeps its own.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's own tree through internalFindViewById; an id missing
        // from the layout leaves its field null.
        productImageView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_product));
        productNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        sizeView = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
        priceView = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        orderNumView = ((TextView) hasViews.internalFindViewById(R.id.tv_order_num));
        orderDateView = ((TextView) hasViews.internalFindViewById(R.id.tv_order_date));
        rightIconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_right_icon));
    }

    @Override
    public void onFinishInflate() {
        // The first call inflates and binds; every call still reaches super.onFinishInflate.
        if (!viewInflated_) {
            viewInflated_ = true;
            inflate(getContext(), R.layout.view_customer_service_select_order_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
