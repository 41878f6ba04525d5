/*
 * Subclass of MyPurchaseView that inflates item_my_purchase into itself, fills the view fields and
 * wires the product click. Each constructor registers this object as a listener on its own
 * notifier. onFinishInflate inflates the layout and fires that notifier, and onViewChanged then
 * looks up each view and calls initViews. The static create methods call onFinishInflate at once,
 * so a row built in code is usable as soon as it is returned.
 */
package com.quaronia.main.shop.purchase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPurchaseView_ extends MyPurchaseView implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice when onFinishInflate is called by both a create method and
     * the framework.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MyPurchaseView_(Context context) {
        super(context);
        this.registerViewChangeListener();
    }

    /**
     * Use these factories rather than plain constructors; a bare constructor leaves every view
     * field null until onFinishInflate runs.
     */
    public static MyPurchaseView create(Context context) {
        MyPurchaseView_ instance = new MyPurchaseView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static MyPurchaseView createWithAttributes(Context context, AttributeSet attrs) {
        MyPurchaseView_ instance = new MyPurchaseView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MyPurchaseView createWithAttributesAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        MyPurchaseView_ instance = new MyPurchaseView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier only long enough to register this object, then puts the
     * previous notifier back so other views are not affected.
     */
    private void registerViewChangeListener() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks views up in the inflated layout; a missing rl_product simply gets no click handler.
     * initViews runs last because it needs image to be set.
     */
    @Override
    public void onViewChanged(HasViews view) {
        this.image = (SquareDraweeView) view.internalFindViewById(R.id.img);
        this.productName = (TextView) view.internalFindViewById(R.id.tv_product_name);
        this.orderStatus = (TextView) view.internalFindViewById(R.id.tv_order_status);
        this.shoeSize = (TextView) view.internalFindViewById(R.id.tv_shoe_size);
        this.price = (TextView) view.internalFindViewById(R.id.tv_price);
        this.tip = (TextView) view.internalFindViewById(R.id.tv_tip);
        this.bottomButtonLayout = (LinearLayout) view.internalFindViewById(R.id.ll_new_dynamic_bottom_btn);
        View clickView = view.internalFindViewById(R.id.rl_product);
        if (clickView != null) {
            clickView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    MyPurchaseView_.this.onProductClick();
                }
            });
        }

        this.initViews();
    }

    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            // Inflation must come before the notify call, because onViewChanged looks up the views
            // this creates.
            View.inflate(this.getContext(), R.layout.item_my_purchase, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public MyPurchaseView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerViewChangeListener();
    }

    public MyPurchaseView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.registerViewChangeListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
