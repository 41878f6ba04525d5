/*
 * Inflates view_apprisal_brand_item into AppraisalBrandItemView and binds its image and name
 * fields. Each constructor registers the instance on its own notifier. The first onFinishInflate
 * inflates the layout and fires that notifier, which calls onViewChanged to look both children up
 * by id. The create methods call onFinishInflate themselves, because a view constructed in code
 * gets no such call from a layout inflater.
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

public final class AppraisalBrandItemView_ extends AppraisalBrandItemView implements
        HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so that a later call does not add a second copy of the
     * layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalBrandItemView_(Context context) {
        super(context);
        init_();
    }

    public AppraisalBrandItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalBrandItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AppraisalBrandItemView create(Context context) {
        AppraisalBrandItemView_ instance_ = new AppraisalBrandItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandItemView create(Context context, AttributeSet attrs) {
        AppraisalBrandItemView_ instance_ = new AppraisalBrandItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static AppraisalBrandItemView create(Context context, AttributeSet attrs, int defStyle) {
        AppraisalBrandItemView_ instance_ = new AppraisalBrandItemView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    private void init_() {
        // This instance's notifier is current only while the listener is registered, and then the
        // earlier notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per instance, after inflation; until then both fields are null and bind would
        // fail on them.
        brandImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_brand);
        nameView = (TextView) hasViews.internalFindViewById(R.id.tv_name);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_apprisal_brand_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
