/*
 * Builds a HomeTabItemView from R.layout.view_home_tab_item and binds titleView and countView once
 * the layout is inflated, through the notifier pass that onFinishInflate triggers. create is the
 * way to get one from code, because it calls onFinishInflate right after construction.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTabItemView_ extends HomeTabItemView
        implements HasViews, OnViewChangedListener {


    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();


    public HomeTabItemView_(Context context) {
        super(context);
        init_();
    }

    public static HomeTabItemView create(Context context) {
        HomeTabItemView_ instance = new HomeTabItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier swap ties this listener to its own notifier and leaves the current one as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields stay null until this runs, so setTitle and setTipCount need the layout
        // inflated first.
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        countView = hasViews.internalFindViewById(R.id.tv_count);

    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_home_tab_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
