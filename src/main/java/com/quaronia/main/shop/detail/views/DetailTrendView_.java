/*
 * Extends DetailTrendView to inflate view_detail_trend into itself and bind its five child views.
 * The constructor registers with the instance's OnViewChangedNotifier. onFinishInflate inflates
 * once and notifies, and onViewChanged then looks up the views and calls setupRecycler, so the
 * deal adapter exists as soon as inflation ends. create is the path for building the view in code.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailTrendView_ extends DetailTrendView
        implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation when onFinishInflate is called by both create and the framework.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public DetailTrendView_(Context context) {
        super(context);
        init_();
    }

    public static DetailTrendView create(Context context) {
        DetailTrendView_ instance = new DetailTrendView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily installs this instance's notifier so the registration lands on it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        dealRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.rv_deal);
        emptyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_empty);
        emptyBidText = (TextView) hasViews.internalFindViewById(R.id.tv_empty_bid);
        emptyBidLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_empty_bid);
        // setupRecycler runs only after dealRecycler is bound, since it sets that view's layout
        // manager and adapter.
        setupRecycler();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflation happens before notifying so the lookups in onViewChanged find the
            // children.
            inflate(getContext(), R.layout.view_detail_trend, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
