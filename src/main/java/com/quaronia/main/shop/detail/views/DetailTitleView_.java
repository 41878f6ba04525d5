/*
 * Creates DetailTitleView instances through three build methods that match the constructors. Each
 * build method calls onFinishInflate, which inflates the title layout once and notifies this
 * view's notifier. onViewChanged then sets titleView and calls onViewsReady, so that hook runs
 * with the view already bound. Each constructor registers the view with its own notifier before
 * any of this happens.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailTitleView_ extends DetailTitleView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DetailTitleView_ (Context context) {
        super(context);
        registerViewListener();
    }

    public DetailTitleView_ (Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DetailTitleView_ (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener();
    }

    public static DetailTitleView build(Context context) {
        DetailTitleView_ detailTitleView_ = new DetailTitleView_ (context);
        detailTitleView_ .onFinishInflate();
        return detailTitleView_ ;
    }

    public static DetailTitleView buildWithAttrs(Context context, AttributeSet attrs) {
        DetailTitleView_ detailTitleView_ = new DetailTitleView_ (context, attrs);
        detailTitleView_ .onFinishInflate();
        return detailTitleView_ ;
    }

    public static DetailTitleView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailTitleView_ detailTitleView_ = new DetailTitleView_ (context, attrs, defStyleAttr);
        detailTitleView_ .onFinishInflate();
        return detailTitleView_ ;
    }

    private void registerViewListener() {
        // This instance's notifier becomes the static current one only during registration, and
        // the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // hasInflated makes later onFinishInflate calls skip inflation, so the layout is added
        // once, while super runs every time.
        if (!hasInflated) {
            hasInflated = true;
            View.inflate(getContext(), R.layout.view_detail_title, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Binding comes first, so onViewsReady can use titleView.
        this.titleView = finder.internalFindViewById(R.id.tv_title);
        onViewsReady();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

}
