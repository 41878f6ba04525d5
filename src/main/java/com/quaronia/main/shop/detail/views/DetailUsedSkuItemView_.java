/*
 * Subclass of DetailUsedSkuItemView that inflates view_detail_used_sku_item into itself and fills
 * its annotated fields. Each constructor registers the instance with a private
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * and onViewChanged then looks up the cover, size, price, mask and icon container before
 * installing the click listener. The static create and build methods pair each constructor with a
 * direct onFinishInflate call, because views made in code never get that callback otherwise.
 * DetailUsedSkuView's adapter uses create for every card.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailUsedSkuItemView_ extends DetailUsedSkuItemView implements HasViews, OnViewChangedListener {
    /**
     * Stops the card's layout from being inflated a second time if onFinishInflate runs more than
     * once.
     */
    private boolean viewInjected_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailUsedSkuItemView_(Context context) {
        super(context);
        init_();
    }

    public DetailUsedSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailUsedSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public DetailUsedSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DetailUsedSkuItemView create(Context context) {
        DetailUsedSkuItemView_ instance = new DetailUsedSkuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUsedSkuItemView build(Context context, AttributeSet attrs) {
        DetailUsedSkuItemView_ instance = new DetailUsedSkuItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUsedSkuItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailUsedSkuItemView_ instance = new DetailUsedSkuItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUsedSkuItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailUsedSkuItemView_ instance = new DetailUsedSkuItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration and then restores the old
        // one, so the listener is attached to this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five fields must be filled before setupClickListener runs and before any bind,
        // because bind writes to them.
        this.cover = (RemoteDraweeView)hasViews.internalFindViewById(R.id.sdv_cover);
        this.sizeText = (TextView)hasViews.internalFindViewById(R.id.tv_size);
        this.priceText = (TextView)hasViews.internalFindViewById(R.id.tv_price);
        this.maskView = hasViews.internalFindViewById(R.id.view_mask);
        this.iconContainer = (LinearLayout)hasViews.internalFindViewById(R.id.ll_icon);
        // Runs last, after all the views exist.
        this.setupClickListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own tree, which holds the inflated card.
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInjected_) {
            this.viewInjected_ = true;
            inflate(this.getContext(), R.layout.view_detail_used_sku_item, this);
            // Calls onViewChanged, so the fields are bound before super.onFinishInflate runs.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
