/*
 * Binds AppraisalPostDetailOriginalPicItemView to its item layout. Each constructor registers the
 * instance with its own notifier. The first onFinishInflate inflates
 * view_appraisal_post_detail_original_pic_item under this view and notifies, and onViewChanged
 * then assigns picView. The build methods call onFinishInflate directly so that views made in code
 * also get their child and field before bindData.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalPostDetailOriginalPicItemView_ extends AppraisalPostDetailOriginalPicItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so repeated onFinishInflate calls never add a second copy of the
     * layout.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AppraisalPostDetailOriginalPicItemView_(Context context) {
        super(context);
        init_();
    }

    public static AppraisalPostDetailOriginalPicItemView build(Context context) {
        AppraisalPostDetailOriginalPicItemView_ instance = new AppraisalPostDetailOriginalPicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailOriginalPicItemView build(Context context, AttributeSet attrs) {
        AppraisalPostDetailOriginalPicItemView_ instance = new AppraisalPostDetailOriginalPicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailOriginalPicItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalPostDetailOriginalPicItemView_ instance = new AppraisalPostDetailOriginalPicItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPostDetailOriginalPicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalPostDetailOriginalPicItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * The static slot decides which notifier receives the registration. It is pointed at this
     * instance's notifier for one call and then put back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout is expected to hold a RemoteDraweeView with id iv_pic; otherwise the cast
        // throws.
        picView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_pic);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // The children must be attached before notifying, because onViewChanged searches this
            // view for them.
            inflate(getContext(), R.layout.view_appraisal_post_detail_original_pic_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
