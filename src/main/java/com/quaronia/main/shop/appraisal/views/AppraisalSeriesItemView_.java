/*
 * Subclass of AppraisalSeriesItemView that inflates view_apprisal_series_item into itself and
 * assigns image and name from it. Constructors hook the view onto a private notifier;
 * onFinishInflate inflates once and fires that notifier, whose callback onViewChanged looks up
 * both views by ID. bind in the parent class dereferences those fields, so it must come after
 * onFinishInflate, which the build methods call.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalSeriesItemView_ extends AppraisalSeriesItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a repeated onFinishInflate call skips straight to the superclass
     * call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalSeriesItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views created in code go through here or another build method, since a constructor alone
     * does not inflate.
     */
    public static AppraisalSeriesItemView build(Context context) {
        AppraisalSeriesItemView_ instance = new AppraisalSeriesItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout and binds the views on the first call only.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_apprisal_series_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration happens per instance in the constructor, before onFinishInflate can fire the
     * notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AppraisalSeriesItemView buildWithAttrs(Context context, AttributeSet attrs) {
        AppraisalSeriesItemView_ instance = new AppraisalSeriesItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalSeriesItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AppraisalSeriesItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalSeriesItemView_ instance = new AppraisalSeriesItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalSeriesItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an ID not in the inflated layout, and the cast
        // then yields a null field rather than an error.
        image = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_series));
        name = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
