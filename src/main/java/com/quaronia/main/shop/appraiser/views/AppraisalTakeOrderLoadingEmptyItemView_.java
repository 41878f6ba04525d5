/*
 * Builds the inflated form of the loading-empty item view. On the first onFinishInflate it
 * inflates view_appraisal_take_order_loading_empty_item into itself, then its own notifier calls
 * onViewChanged, which looks up lightView and calls setupAnimation. Each constructor registers the
 * instance with that notifier. Each static factory calls onFinishInflate itself, because a view
 * built in code is not inflated by the framework.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class AppraisalTakeOrderLoadingEmptyItemView_ extends AppraisalTakeOrderLoadingEmptyItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and views are bound only once, even when a
     * factory and the framework both call it.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public AppraisalTakeOrderLoadingEmptyItemView_(Context context) {
        super(context);
        init();
    }

    public AppraisalTakeOrderLoadingEmptyItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppraisalTakeOrderLoadingEmptyItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static AppraisalTakeOrderLoadingEmptyItemView create(Context context) {
        AppraisalTakeOrderLoadingEmptyItemView_ instance = new AppraisalTakeOrderLoadingEmptyItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalTakeOrderLoadingEmptyItemView createWithAttrs(Context context, AttributeSet attrs) {
        AppraisalTakeOrderLoadingEmptyItemView_ instance = new AppraisalTakeOrderLoadingEmptyItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalTakeOrderLoadingEmptyItemView createWithStyle(Context context, AttributeSet attrs, int bindStyle) {
        AppraisalTakeOrderLoadingEmptyItemView_ instance = new AppraisalTakeOrderLoadingEmptyItemView_(context, attrs, bindStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Swaps in this instance's notifier just long enough to register itself, then restores the
        // previous global notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // lightView is assigned before setupAnimation is called, so that call sees the inflated
        // view.
        lightView = viewFinder.internalFindViewById(R.id.iv_light);
        setupAnimation();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            View.inflate(getContext(), R.layout.view_appraisal_take_order_loading_empty_item, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
