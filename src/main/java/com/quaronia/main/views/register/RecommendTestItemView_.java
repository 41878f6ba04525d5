/*
 * Creates a RecommendTestItemView in code, inflates R.layout.recommend_test_item_view into it and
 * wires its child views. The constructor swaps in this instance's own notifier just long enough to
 * register itself, then restores the previous one. create then calls onFinishInflate, which
 * inflates once and fires that notifier. onViewChanged then binds the title, the icons and the
 * click targets and finally calls bindData, so the view is filled in as soon as create returns.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.RegisterTestData;
import unnamed.RecommendTestItemTitleClickListener;
import unnamed.RecommendTestItemUncheckClickListener;
import unnamed.RecommendTestItemViewClickListener;
import unnamed.RecommendTestItemCheckClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendTestItemView_ extends RecommendTestItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private RecommendTestItemView_(Context context, RegisterTestData.Item data, RecommendTestItemView.CheckListener listener) {
        super(context, data, listener);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendTestItemView create(Context context, RegisterTestData.Item data, RecommendTestItemView.CheckListener listener) {
        RecommendTestItemView_ instance = new RecommendTestItemView_(context, data, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate runs again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.recommend_test_item_view, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.title_view_9);
        this.checkIcon = (ImageView) finder.internalFindViewById(R.id.check_icon);
        this.uncheckIcon = (ImageView) finder.internalFindViewById(R.id.uncheck_icon);
        // Each of the four click listeners is attached only if its view is in the layout, and each
        // is handed this view.
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new RecommendTestItemTitleClickListener(this));
        }

        if (this.uncheckIcon != null) {
            this.uncheckIcon.setOnClickListener(new RecommendTestItemUncheckClickListener(this));
        }

        View itemView = finder.internalFindViewById(R.id.avatar_view_2);
        if (itemView != null) {
            itemView.setOnClickListener(new RecommendTestItemViewClickListener(this));
        }

        if (this.checkIcon != null) {
            this.checkIcon.setOnClickListener(new RecommendTestItemCheckClickListener(this));
        }

        // Runs last because bindData needs both icons and the title; the listener from the
        // constructor is already set, so an item that starts checked is reported here.
        this.bindData();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
