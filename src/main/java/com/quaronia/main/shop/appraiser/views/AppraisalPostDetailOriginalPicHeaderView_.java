/*
 * Supplies the layout and view fields for AppraisalPostDetailOriginalPicHeaderView. Construction
 * registers this instance with a private notifier. The first onFinishInflate inflates
 * view_appraisal_post_detail_original_pic_header into this view and fires the notifier, and
 * onViewChanged then fills titleView and publishDateView by id. Code that creates the view
 * directly should use build, which makes that onFinishInflate call itself.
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

public final class AppraisalPostDetailOriginalPicHeaderView_ extends AppraisalPostDetailOriginalPicHeaderView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is added once, even if onFinishInflate is called again after build.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * The notifier field gets its value only after super returns, so init_ must stay after the
     * super call in each constructor.
     */
    public AppraisalPostDetailOriginalPicHeaderView_(Context context) {
        super(context);
        init_();
    }

    public static AppraisalPostDetailOriginalPicHeaderView build(Context context) {
        AppraisalPostDetailOriginalPicHeaderView_ instance = new AppraisalPostDetailOriginalPicHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailOriginalPicHeaderView build(Context context, AttributeSet attrs) {
        AppraisalPostDetailOriginalPicHeaderView_ instance = new AppraisalPostDetailOriginalPicHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailOriginalPicHeaderView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalPostDetailOriginalPicHeaderView_ instance = new AppraisalPostDetailOriginalPicHeaderView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPostDetailOriginalPicHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalPostDetailOriginalPicHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Registration targets the static current notifier, so it is replaced just for this call
        // and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        publishDateView = (TextView) hasViews.internalFindViewById(R.id.tv_publish_date);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // The children must exist before the notify on the next line, because the lookups in
            // onViewChanged search this view.
            inflate(getContext(), R.layout.view_appraisal_post_detail_original_pic_header, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
