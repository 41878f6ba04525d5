/*
 * Adds create factories and a one-time onFinishInflate step to AppraisalBrandItemV2View. It
 * inflates no layout and binds no fields, since the parent builds its TextView in code. Each
 * constructor still swaps this instance's notifier in and straight back out, and the first
 * onFinishInflate fires it before calling super. The create methods call onFinishInflate
 * themselves, because a view built in code does not get that call from a layout inflater.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalBrandItemV2View_ extends AppraisalBrandItemV2View implements HasViews {

    /**
     * Set on the first onFinishInflate, so later calls only reach super.onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalBrandItemV2View_(Context context) {
        super(context);
        init_();
    }

    public AppraisalBrandItemV2View_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalBrandItemV2View_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AppraisalBrandItemV2View create(Context context) {
        AppraisalBrandItemV2View_ instance_ = new AppraisalBrandItemV2View_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandItemV2View create(Context context, AttributeSet attrs) {
        AppraisalBrandItemV2View_ instance_ = new AppraisalBrandItemV2View_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandItemV2View create(Context context, AttributeSet attrs, int defStyle) {
        AppraisalBrandItemV2View_ instance_ = new AppraisalBrandItemV2View_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Meets HasViews by searching this view's own children.
        return findViewById(id);
    }
}
