/*
 * Builds DetailTabItemView instances. build constructs one and calls onFinishInflate, which
 * inflates the tab layout into it once. It then notifies this view's own notifier, whose
 * onViewChanged fills titleView, countView and lineView. The constructor registers with that
 * notifier before inflation happens.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailTabItemView_ extends DetailTabItemView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DetailTabItemView_ (Context context) {
        super(context);
        registerViewListener();
    }

    public static DetailTabItemView build(Context context) {
        DetailTabItemView_ detailTabItemView_ = new DetailTabItemView_ (context);
        detailTabItemView_ .onFinishInflate();
        return detailTabItemView_ ;
    }

    private void registerViewListener() {
        // This instance's notifier becomes the static current one only while registering, and the
        // previous one is then restored, so the listener is tied to this view alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.titleView = finder.internalFindViewById(R.id.tv_title);
        this.countView = finder.internalFindViewById(R.id.tv_count);
        this.lineView = finder.internalFindViewById(R.id.view_line);
    }

    @Override
    public void onFinishInflate() {
        // hasInflated makes a second onFinishInflate call skip inflation, so the layout is added
        // once, while super still runs each time.
        if (!hasInflated) {
            hasInflated = true;
            View.inflate(getContext(), R.layout.view_detail_tab_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

}
