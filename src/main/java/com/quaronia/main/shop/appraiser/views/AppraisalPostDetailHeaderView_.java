/*
 * Wires AppraisalPostDetailHeaderView to its layout. The constructors only enrol the instance as a
 * listener on a per-instance notifier, and nothing is inflated yet. onFinishInflate adds
 * view_appraisal_post_detail_header as children and then notifies, which makes onViewChanged
 * assign brandAndSeriesView and publishDateView. build creates an instance and calls
 * onFinishInflate itself, for use outside XML layouts.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandAndSeriesTitleView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalPostDetailHeaderView_ extends AppraisalPostDetailHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Makes the inflation step run once, while super.onFinishInflate still runs on every call.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AppraisalPostDetailHeaderView_(Context context) {
        super(context);
        init_();
    }

    public static AppraisalPostDetailHeaderView build(Context context) {
        AppraisalPostDetailHeaderView_ instance = new AppraisalPostDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailHeaderView build(Context context, AttributeSet attrs) {
        AppraisalPostDetailHeaderView_ instance = new AppraisalPostDetailHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalPostDetailHeaderView_ instance = new AppraisalPostDetailHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPostDetailHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalPostDetailHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Swapping the static current notifier in and back out keeps this registration on this
     * instance's notifier. The previous notifier is restored for whatever construction surrounds
     * this one.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its field type. If tv_brand_and_series in the layout were another
        // view type, this would throw ClassCastException during onFinishInflate.
        brandAndSeriesView = (AppraisalBrandAndSeriesTitleView) hasViews.internalFindViewById(R.id.tv_brand_and_series);
        publishDateView = (TextView) hasViews.internalFindViewById(R.id.tv_publish_date);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_appraisal_post_detail_header, this);
            // Notifying only after inflate lets the lookups in onViewChanged find the children
            // just added.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
