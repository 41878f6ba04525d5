/*
 * Builds a GuideScrollToSeeMore from R.layout.guide_scroll_to_see_more. onFinishInflate inflates
 * the layout once, and the per-instance notifier then calls onViewChanged, which binds fingerView
 * and starts the guide through startGuide. create gives instances built in code the same path.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideScrollToSeeMore_ extends GuideScrollToSeeMore
        implements HasViews, OnViewChangedListener {


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();


    public GuideScrollToSeeMore_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }
    public static GuideScrollToSeeMore create(Context context, AttributeSet attrs) {
        GuideScrollToSeeMore_ instance = new GuideScrollToSeeMore_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers this listener on its own notifier only and restores the caller's notifier
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fingerView = hasViews.internalFindViewById(R.id.img_finger);
        // Must follow the lookup, because startGuide's animations change fingerView's layout
        // params and alpha.
        startGuide();
    }

    @Override
    public void onFinishInflate() {
        // Keeps inflation and the guide start to one run, even when both create and the framework
        // call onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.guide_scroll_to_see_more, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
