/*
 * Attaches view_appraisal_post_detail_original_tips to AppraisalPostDetailOriginalTipsView and
 * assigns tipsView. Constructors register the instance with a per-instance notifier.
 * onFinishInflate inflates once and fires the notifier, which reaches onViewChanged for the
 * lookup. build does the same for instances created in code, since no inflater calls
 * onFinishInflate on those.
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

public final class AppraisalPostDetailOriginalTipsView_ extends AppraisalPostDetailOriginalTipsView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs more than once, while the super call
     * still happens each time.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * init_ follows the super call because the notifier field is initialized only after super
     * returns.
     */
    public AppraisalPostDetailOriginalTipsView_(Context context) {
        super(context);
        init_();
    }

    public static AppraisalPostDetailOriginalTipsView build(Context context) {
        AppraisalPostDetailOriginalTipsView_ instance = new AppraisalPostDetailOriginalTipsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailOriginalTipsView build(Context context, AttributeSet attrs) {
        AppraisalPostDetailOriginalTipsView_ instance = new AppraisalPostDetailOriginalTipsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AppraisalPostDetailOriginalTipsView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AppraisalPostDetailOriginalTipsView_ instance = new AppraisalPostDetailOriginalTipsView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AppraisalPostDetailOriginalTipsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AppraisalPostDetailOriginalTipsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // The previous static notifier is saved and restored around the registration, so only this
        // instance's notifier records the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipsView = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Inflating before notifying ensures tv_tips is already a child when onViewChanged
            // looks it up.
            inflate(getContext(), R.layout.view_appraisal_post_detail_original_tips, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
