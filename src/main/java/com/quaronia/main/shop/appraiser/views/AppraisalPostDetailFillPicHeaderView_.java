/*
 * Each constructor enrols the instance as a listener on its own notifier. onFinishInflate later
 * adds the layout and fires that notifier, and onViewChanged then looks up each id and assigns the
 * parent's fields. The static build methods run these same steps for views created in code, where
 * no layout inflater calls onFinishInflate.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_appraisal_post_detail_fill_pic_header into this view and assigns the three
 * TextView fields by id. The fields stay null until onFinishInflate has run once, so bindData
 * must not be called before that.
 */
public final class AppraisalPostDetailFillPicHeaderView_ extends AppraisalPostDetailFillPicHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so any later call, whether from build or from the
     * framework after XML inflation, skips adding the layout a second time.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AppraisalPostDetailFillPicHeaderView_(Context context) {
        super(context);
        init_();
    }

    public static AppraisalPostDetailFillPicHeaderView build(Context context) {
        AppraisalPostDetailFillPicHeaderView_ instance = new AppraisalPostDetailFillPicHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailFillPicHeaderView build(Context context, AttributeSet attrs) {
        AppraisalPostDetailFillPicHeaderView_ instance = new AppraisalPostDetailFillPicHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailFillPicHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalPostDetailFillPicHeaderView_ instance = new AppraisalPostDetailFillPicHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPostDetailFillPicHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalPostDetailFillPicHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Registration goes to whichever notifier sits in the static slot. This instance's
        // notifier is swapped in, the listener is added, and the previous notifier is put back
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        publishDateView = (TextView) hasViews.internalFindViewById(R.id.tv_publish_date);
        descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Passing this as the root attaches the layout's children to this view, which lets
            // findViewById reach tv_title, tv_publish_date and tv_desc.
            inflate(getContext(), R.layout.view_appraisal_post_detail_fill_pic_header, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A missing id returns null, and a view of another type fails at
        // the cast in onViewChanged.
        return (T) findViewById(id);
    }

}
