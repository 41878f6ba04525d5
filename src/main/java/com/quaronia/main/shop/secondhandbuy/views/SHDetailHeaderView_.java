/*
 * Adds layout inflation and view binding to SHDetailHeaderView. Each constructor registers the
 * instance as a listener on its own notifier. onFinishInflate then inflates the header layout into
 * the view once and fires that notifier, which calls onViewChanged to look up each child into the
 * parent's fields and finally run initViews. The static inflate factory drives the same path for
 * views built in code, because the framework calls onFinishInflate only for views inflated from
 * XML.
 */
package com.quaronia.main.shop.secondhandbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations-style subclass of SHDetailHeaderView: inflates view_sh_detail_header once,
 * binds the @ViewById fields and then runs initViews.
 */
public final class SHDetailHeaderView_ extends SHDetailHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Guards the layout inflation: the static inflate factory calls onFinishInflate itself, so
     * without the flag a second call would add the layout's children again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Owned by this instance, so notifying it reaches only this view's own onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SHDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public SHDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SHDetailHeaderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SHDetailHeaderView inflate(Context context) {
        SHDetailHeaderView_ instance = new SHDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current. Swapping in this view's notifier and
        // restoring the previous one afterwards ties the registration to this instance without
        // disturbing an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, which holds the children added by the layout
        // inflation.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup finds its view only after the layout has been inflated into this view; an id
        // the layout lacks leaves its field null.
        imagePager = hasViews.internalFindViewById(R.id.viewpager_images);
        indicator = hasViews.internalFindViewById(R.id.indicator);
        priceView = hasViews.internalFindViewById(R.id.tv_price);
        priceTipView = hasViews.internalFindViewById(R.id.tv_price_tip);
        sizeView = hasViews.internalFindViewById(R.id.tv_size);
        skuDescView = hasViews.internalFindViewById(R.id.tv_sku_desc);
        descLayout = hasViews.internalFindViewById(R.id.ll_desc);
        linkLayout = hasViews.internalFindViewById(R.id.rl_link);
        linkPicView = hasViews.internalFindViewById(R.id.sdv_link_pic);
        linkNameView = hasViews.internalFindViewById(R.id.tv_link_name);
        linkDescView = hasViews.internalFindViewById(R.id.tv_link_desc);
        wantLayout = hasViews.internalFindViewById(R.id.linear_want);
        wantIcon = hasViews.internalFindViewById(R.id.iv_want);
        wantView = hasViews.internalFindViewById(R.id.tv_want);
        wantNumView = hasViews.internalFindViewById(R.id.tv_search_want_num);
        // Runs last, so initViews can rely on every field above being assigned.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The three-argument View.inflate with this as the root attaches the layout's children
            // directly to this view.
            inflate(getContext(), R.layout.view_sh_detail_header, this);
            // Fires onViewChanged right after inflation, before super.onFinishInflate.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including a repeated one that skips inflation.
        super.onFinishInflate();
    }
}
