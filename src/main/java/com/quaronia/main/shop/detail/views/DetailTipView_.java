/*
 * Creates DetailTipView instances through three build methods that match the three constructors.
 * Each build method calls onFinishInflate, which inflates the tip layout into the view once. It
 * then notifies this view's notifier, so onViewChanged can set tipView. Each constructor registers
 * the view with its own notifier first, so that the notification reaches it.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailTipView_ extends DetailTipView implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DetailTipView_ (Context context) {
        super(context);
        registerViewListener();
    }

    public DetailTipView_ (Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public DetailTipView_ (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener();
    }

    public static DetailTipView build(Context context) {
        DetailTipView_ detailTipView_ = new DetailTipView_ (context);
        detailTipView_ .onFinishInflate();
        return detailTipView_ ;
    }

    public static DetailTipView buildWithAttrs(Context context, AttributeSet attrs) {
        DetailTipView_ detailTipView_ = new DetailTipView_ (context, attrs);
        detailTipView_ .onFinishInflate();
        return detailTipView_ ;
    }

    public static DetailTipView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailTipView_ detailTipView_ = new DetailTipView_ (context, attrs, defStyleAttr);
        detailTipView_ .onFinishInflate();
        return detailTipView_ ;
    }

    private void registerViewListener() {
        // The static notifier is swapped for this instance's one only while registering, and the
        // previous one is then restored, so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // hasInflated makes a second onFinishInflate call skip inflation, so the layout is added
        // only once; super is still called every time.
        if (!hasInflated) {
            hasInflated = true;
            View.inflate(getContext(), R.layout.view_detail_tip, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.tipView = finder.internalFindViewById(R.id.tv_tip);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

}
