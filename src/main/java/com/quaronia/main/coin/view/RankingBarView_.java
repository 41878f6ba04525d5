/*
 * Subclass of RankingBarView that inflates tag_info_tab_bar into itself, binds indicatorLayout and
 * then runs setupTabs. build creates and inflates an instance in one call, and the constructor
 * registers this view with its own notifier.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingBarView_ extends RankingBarView
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean hasInflated_ = false;

    public RankingBarView_(Context context) {
        super(context);
        // Runs after super(context), by which point viewChangedNotifier_ has been initialized.
        registerListeners();
    }

    public static RankingBarView build(Context context) {
        RankingBarView_ instance = new RankingBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // hasInflated_ makes inflation and notification happen only once, even if onFinishInflate
        // is called more than once.
        if (!hasInflated_) {
            hasInflated_ = true;
            View.inflate(getContext(), R.layout.tag_info_tab_bar, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerListeners() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)super.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        indicatorLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout);
        // setupTabs needs indicatorLayout, so it runs only after the lookup.
        setupTabs();
    }

}
