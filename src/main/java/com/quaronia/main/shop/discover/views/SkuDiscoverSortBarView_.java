/*
 * Companion subclass that inflates the sort bar layout into the view, fills scrollView and
 * itemContainer, and then runs setupViews. Each constructor registers the instance with its own
 * notifier; onFinishInflate inflates once and notifies, which triggers onViewChanged. Until
 * onFinishInflate has run, both fields are null, so the build methods call it right after
 * construction.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverSortBarView_ extends SkuDiscoverSortBarView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time when onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SkuDiscoverSortBarView_(Context context) {
        super(context);
        init_();
    }
    
    /**
     * Calls onFinishInflate itself because a view built in code is not inflated by the framework.
     */
    public static SkuDiscoverSortBarView build(Context context) {
        SkuDiscoverSortBarView_ instance = new SkuDiscoverSortBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverSortBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }
    
    public static SkuDiscoverSortBarView buildWithAttrs(Context context, AttributeSet attrs) {
        SkuDiscoverSortBarView_ instance = new SkuDiscoverSortBarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverSortBarView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }
    
    public static SkuDiscoverSortBarView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuDiscoverSortBarView_ instance = new SkuDiscoverSortBarView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier current only while registering, then restores the previous
     * one.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Looks up the scroll view and container by id, then runs setupViews, which needs both.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        itemContainer = hasViews.internalFindViewById(R.id.ll_container);
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        // Inflates with this view as the root and then notifies; later calls only reach the
        // superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_sku_discover_sort_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
