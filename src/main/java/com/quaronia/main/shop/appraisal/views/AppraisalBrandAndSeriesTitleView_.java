/*
 * Inflates the brand-and-series layout into AppraisalBrandAndSeriesTitleView and binds its three
 * child fields. Each constructor registers the instance as a listener on its own notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to
 * look the children up by id. The create methods build an instance and call onFinishInflate
 * themselves, because a view built in code gets no such call from a layout inflater.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalBrandAndSeriesTitleView_ extends AppraisalBrandAndSeriesTitleView implements
        HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call does not add a second copy of the layout
     * and only reaches super.onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalBrandAndSeriesTitleView_(Context context) {
        super(context);
        init_();
    }

    public AppraisalBrandAndSeriesTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalBrandAndSeriesTitleView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AppraisalBrandAndSeriesTitleView create(Context context) {
        AppraisalBrandAndSeriesTitleView_ instance_ = new AppraisalBrandAndSeriesTitleView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandAndSeriesTitleView create(Context context, AttributeSet attrs) {
        AppraisalBrandAndSeriesTitleView_ instance_ = new AppraisalBrandAndSeriesTitleView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandAndSeriesTitleView create(Context context, AttributeSet attrs, int defStyle) {
        AppraisalBrandAndSeriesTitleView_ instance_ = new AppraisalBrandAndSeriesTitleView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // This instance's notifier is made current just long enough to register the listener on
        // it. The previous notifier is then put back, so one held by an outer view is left as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once, from the first onFinishInflate, after the layout has been added as children;
        // until then all three fields are null.
        brandView = (TextView) hasViews.internalFindViewById(R.id.tv_brand);
        splitView = hasViews.internalFindViewById(R.id.view_split);
        seriesView = (TextView) hasViews.internalFindViewById(R.id.tv_series);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_appraisal_brand_and_series_title, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
