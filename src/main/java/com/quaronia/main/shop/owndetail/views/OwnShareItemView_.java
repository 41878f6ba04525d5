/*
 * Inflates the share item layout into the view and assigns its six child views to the inherited
 * fields. Construction registers the view on its own notifier. Each static create method then
 * calls onFinishInflate, which inflates the layout once and notifies that notifier, which calls
 * onViewChanged. Unlike the other views here, no setup method runs after the fields are assigned.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnShareItemView_ extends OwnShareItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public OwnShareItemView_(Context context) {
        super(context);
        this.initInjector();
    }

    public static OwnShareItemView create(Context context) {
        OwnShareItemView_ view = new OwnShareItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static OwnShareItemView createWithAttrs(Context context, AttributeSet attrs) {
        OwnShareItemView_ view = new OwnShareItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static OwnShareItemView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnShareItemView_ view = new OwnShareItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static OwnShareItemView createWithStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        OwnShareItemView_ view = new OwnShareItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    /**
     * Swaps the static notifier to this view's injector only for registration, then restores the
     * previous one so other instances keep their own.
     */
    private void initInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.picView = hasViews.internalFindViewById(R.id.iv_pic);
        this.nameView = hasViews.internalFindViewById(R.id.tv_name);
        this.sizeView = hasViews.internalFindViewById(R.id.tv_size);
        this.brandView = hasViews.internalFindViewById(R.id.tv_brand);
        this.priceView = hasViews.internalFindViewById(R.id.tv_price);
        this.priceDiffView = hasViews.internalFindViewById(R.id.tv_price_diff);
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second onFinishInflate from adding the layout twice.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.view_own_share_item, this);
            this.injector.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    public OwnShareItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initInjector();
    }

    public OwnShareItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initInjector();
    }

    public OwnShareItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initInjector();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }
}
