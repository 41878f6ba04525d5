/*
 * Builds the detail picture item view from code or XML: each constructor registers the view on its
 * own change notifier, onFinishInflate inflates the layout into the view once and fires that
 * notifier, and onViewChanged then looks up picImage and descView by ID. The factory methods pair
 * a constructor with an explicit onFinishInflate call, so the fields are set before the caller
 * gets the view.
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

public final class AppraisalPublishDetailPicItemView_ extends AppraisalPublishDetailPicItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflate, which would add a second copy of the layout's children
     * under this view.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppraisalPublishDetailPicItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the view already inflated; a bare constructor call leaves picImage and descView null
     * until onFinishInflate runs.
     */
    public static AppraisalPublishDetailPicItemView build(Context context) {
        AppraisalPublishDetailPicItemView_ instance = new AppraisalPublishDetailPicItemView_(context);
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
            inflate(getContext(), R.layout.view_appraisal_publish_detail_pic_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, even repeats, and only after the fields are assigned.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the static current one so the next line registers on
        // it, then restores the previous notifier so views built elsewhere keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static AppraisalPublishDetailPicItemView buildWithAttrs(Context context, AttributeSet attrs) {
        AppraisalPublishDetailPicItemView_ instance = new AppraisalPublishDetailPicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPublishDetailPicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AppraisalPublishDetailPicItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalPublishDetailPicItemView_ instance = new AppraisalPublishDetailPicItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPublishDetailPicItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_detail_pic));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
