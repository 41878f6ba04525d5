/*
 * Completes RecommendForRegisterHeaderViewV5 by inflating
 * view_recommend_for_register_header_view_v5 into itself and assigning tipsView. Construction
 * registers this view on its own notifier. The first onFinishInflate inflates the layout and fires
 * that notifier, and onViewChanged then does the lookup, so setData works only after that point.
 * build gives an inflated instance to code that creates the view directly.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendForRegisterHeaderViewV5_
    extends RecommendForRegisterHeaderViewV5
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeated onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RecommendForRegisterHeaderViewV5 build(Context context, AttributeSet attrs) {
        RecommendForRegisterHeaderViewV5_ instance = new RecommendForRegisterHeaderViewV5_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public RecommendForRegisterHeaderViewV5_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Registration happens while this view's notifier is current, and the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_recommend_for_register_header_view_v5, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tipsView = ((TextView) hasViews.internalFindViewById(R.id.tips));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
