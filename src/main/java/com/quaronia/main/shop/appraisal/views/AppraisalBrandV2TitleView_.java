/*
 * Adds create factories and a one-time onFinishInflate step to AppraisalBrandV2TitleView. It
 * inflates no layout and binds no fields, as the parent builds its TextView in code. Each
 * constructor swaps this instance's notifier in and back out, and the first onFinishInflate fires
 * that notifier before calling super. create calls onFinishInflate itself because a view built in
 * code does not receive that call from a layout inflater.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalBrandV2TitleView_ extends AppraisalBrandV2TitleView implements
        HasViews {

    /**
     * Makes the notifier fire at most once, however many times onFinishInflate runs.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalBrandV2TitleView_(Context context) {
        super(context);
        init_();
    }

    public AppraisalBrandV2TitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalBrandV2TitleView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AppraisalBrandV2TitleView create(Context context) {
        AppraisalBrandV2TitleView_ instance_ = new AppraisalBrandV2TitleView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandV2TitleView create(Context context, AttributeSet attrs) {
        AppraisalBrandV2TitleView_ instance_ = new AppraisalBrandV2TitleView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandV2TitleView create(Context context, AttributeSet attrs, int defStyle) {
        AppraisalBrandV2TitleView_ instance_ = new AppraisalBrandV2TitleView_(context, attrs, defStyle);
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
        // Returns null when no child has the id, as findViewById does.
        return findViewById(id);
    }
}
